// Stands in for videoDriver's com.tridium.videoDriver.enums.BVideoFrameRateEnum: the frame rate asked of a video stream.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoFrameRateEnum
  extends BFrozenEnum
{
  public static final BVideoFrameRateEnum high = new BVideoFrameRateEnum(0);
  public static final BVideoFrameRateEnum medium = new BVideoFrameRateEnum(1);
  public static final BVideoFrameRateEnum low = new BVideoFrameRateEnum(2);

  private BVideoFrameRateEnum(int ordinal) { super(ordinal); }
}
