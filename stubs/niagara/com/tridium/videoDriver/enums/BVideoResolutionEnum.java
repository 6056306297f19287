// Stands in for videoDriver's com.tridium.videoDriver.enums.BVideoResolutionEnum: the resolution asked of a video stream.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoResolutionEnum
  extends BFrozenEnum
{
  public static final BVideoResolutionEnum low = new BVideoResolutionEnum(0);
  public static final BVideoResolutionEnum medium = new BVideoResolutionEnum(1);
  public static final BVideoResolutionEnum high = new BVideoResolutionEnum(2);

  private BVideoResolutionEnum(int ordinal) { super(ordinal); }
}
