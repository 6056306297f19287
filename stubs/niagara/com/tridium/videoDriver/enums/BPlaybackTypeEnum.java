// Stands in for videoDriver's com.tridium.videoDriver.enums.BPlaybackTypeEnum: how a video source plays: live, or recorded at some speed and direction.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BPlaybackTypeEnum
  extends BFrozenEnum
{
  public static final BPlaybackTypeEnum live = new BPlaybackTypeEnum(0);
  public static final BPlaybackTypeEnum play = new BPlaybackTypeEnum(1);
  public static final BPlaybackTypeEnum pause = new BPlaybackTypeEnum(2);
  public static final BPlaybackTypeEnum fastFwd = new BPlaybackTypeEnum(3);
  public static final BPlaybackTypeEnum slowFwd = new BPlaybackTypeEnum(4);
  public static final BPlaybackTypeEnum fastRew = new BPlaybackTypeEnum(5);
  public static final BPlaybackTypeEnum slowRew = new BPlaybackTypeEnum(6);

  private BPlaybackTypeEnum(int ordinal) { super(ordinal); }
}
