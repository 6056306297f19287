// Stands in for videoDriver's com.tridium.videoDriver.enums.BPlaybackSpeedEnum: the ten steps of a fast or slow playback speed (ordinals 0..9).
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BPlaybackSpeedEnum
  extends BFrozenEnum
{
  public static final BPlaybackSpeedEnum speed0 = new BPlaybackSpeedEnum(0);
  public static final BPlaybackSpeedEnum speed1 = new BPlaybackSpeedEnum(1);
  public static final BPlaybackSpeedEnum speed2 = new BPlaybackSpeedEnum(2);
  public static final BPlaybackSpeedEnum speed3 = new BPlaybackSpeedEnum(3);
  public static final BPlaybackSpeedEnum speed4 = new BPlaybackSpeedEnum(4);
  public static final BPlaybackSpeedEnum speed5 = new BPlaybackSpeedEnum(5);
  public static final BPlaybackSpeedEnum speed6 = new BPlaybackSpeedEnum(6);
  public static final BPlaybackSpeedEnum speed7 = new BPlaybackSpeedEnum(7);
  public static final BPlaybackSpeedEnum speed8 = new BPlaybackSpeedEnum(8);
  public static final BPlaybackSpeedEnum speed9 = new BPlaybackSpeedEnum(9);

  private BPlaybackSpeedEnum(int ordinal) { super(ordinal); }
}
