// Stands in for videoDriver's com.tridium.videoDriver.enums.BVideoZoomEnum: a zoom command.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoZoomEnum
  extends BFrozenEnum
{
  public static final BVideoZoomEnum none = new BVideoZoomEnum(0);
  public static final BVideoZoomEnum zoomInFast = new BVideoZoomEnum(1);
  public static final BVideoZoomEnum zoomInMedium = new BVideoZoomEnum(2);
  public static final BVideoZoomEnum zoomInSlow = new BVideoZoomEnum(3);
  public static final BVideoZoomEnum zoomOutFast = new BVideoZoomEnum(4);
  public static final BVideoZoomEnum zoomOutMedium = new BVideoZoomEnum(5);
  public static final BVideoZoomEnum zoomOutSlow = new BVideoZoomEnum(6);
  public static final BVideoZoomEnum reset = new BVideoZoomEnum(7);

  private BVideoZoomEnum(int ordinal) { super(ordinal); }
}
