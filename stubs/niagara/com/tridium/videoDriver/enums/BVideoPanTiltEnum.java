// Stands in for videoDriver's com.tridium.videoDriver.enums.BVideoPanTiltEnum: a pan/tilt command: a direction and a speed, or none.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoPanTiltEnum
  extends BFrozenEnum
{
  public static final BVideoPanTiltEnum none = new BVideoPanTiltEnum(0);
  public static final BVideoPanTiltEnum panLeftTiltDownFast = new BVideoPanTiltEnum(1);
  public static final BVideoPanTiltEnum panLeftTiltDownMedium = new BVideoPanTiltEnum(2);
  public static final BVideoPanTiltEnum panLeftTiltDownSlow = new BVideoPanTiltEnum(3);
  public static final BVideoPanTiltEnum tiltDownFast = new BVideoPanTiltEnum(4);
  public static final BVideoPanTiltEnum tiltDownMedium = new BVideoPanTiltEnum(5);
  public static final BVideoPanTiltEnum tiltDownSlow = new BVideoPanTiltEnum(6);
  public static final BVideoPanTiltEnum panRightTiltDownFast = new BVideoPanTiltEnum(7);
  public static final BVideoPanTiltEnum panRightTiltDownMedium = new BVideoPanTiltEnum(8);
  public static final BVideoPanTiltEnum panRightTiltDownSlow = new BVideoPanTiltEnum(9);
  public static final BVideoPanTiltEnum panLeftFast = new BVideoPanTiltEnum(10);
  public static final BVideoPanTiltEnum panLeftMedium = new BVideoPanTiltEnum(11);
  public static final BVideoPanTiltEnum panLeftSlow = new BVideoPanTiltEnum(12);
  public static final BVideoPanTiltEnum panRightFast = new BVideoPanTiltEnum(13);
  public static final BVideoPanTiltEnum panRightMedium = new BVideoPanTiltEnum(14);
  public static final BVideoPanTiltEnum panRightSlow = new BVideoPanTiltEnum(15);
  public static final BVideoPanTiltEnum panLeftTiltUpFast = new BVideoPanTiltEnum(16);
  public static final BVideoPanTiltEnum panLeftTiltUpMedium = new BVideoPanTiltEnum(17);
  public static final BVideoPanTiltEnum panLeftTiltUpSlow = new BVideoPanTiltEnum(18);
  public static final BVideoPanTiltEnum tiltUpFast = new BVideoPanTiltEnum(19);
  public static final BVideoPanTiltEnum tiltUpMedium = new BVideoPanTiltEnum(20);
  public static final BVideoPanTiltEnum tiltUpSlow = new BVideoPanTiltEnum(21);
  public static final BVideoPanTiltEnum panRightTiltUpFast = new BVideoPanTiltEnum(22);
  public static final BVideoPanTiltEnum panRightTiltUpMedium = new BVideoPanTiltEnum(23);
  public static final BVideoPanTiltEnum panRightTiltUpSlow = new BVideoPanTiltEnum(24);

  private BVideoPanTiltEnum(int ordinal) { super(ordinal); }
}
