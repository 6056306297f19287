// Stands in for videoDriver's com.tridium.videoDriver.enums.BVideoEventTypesEnum: the kinds of video event.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoEventTypesEnum
  extends BFrozenEnum
{
  public static final BVideoEventTypesEnum nullEvent = new BVideoEventTypesEnum(0);
  public static final BVideoEventTypesEnum motionStarted = new BVideoEventTypesEnum(1);
  public static final BVideoEventTypesEnum motionStopped = new BVideoEventTypesEnum(2);
  public static final BVideoEventTypesEnum fault = new BVideoEventTypesEnum(3);
  public static final BVideoEventTypesEnum customEvent = new BVideoEventTypesEnum(4);

  private BVideoEventTypesEnum(int ordinal) { super(ordinal); }
}
