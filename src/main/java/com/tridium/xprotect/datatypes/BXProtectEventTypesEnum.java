package com.tridium.xprotect.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Frozen enum of XProtect event kinds: motionDetected (0), cameraFail (1) and cameraRestored (2).
 * make(int) and make(String) return the shared constants from the enum's range.
 */
public final class BXProtectEventTypesEnum
    extends BFrozenEnum
{
  public static final int MOTION_DETECTED = 0;
  public static final BXProtectEventTypesEnum motionDetected = new BXProtectEventTypesEnum(MOTION_DETECTED);

  public static final int CAMERA_FAIL = 1;
  public static final BXProtectEventTypesEnum cameraFail = new BXProtectEventTypesEnum(CAMERA_FAIL);

  public static final int CAMERA_RESTORED = 2;
  public static final BXProtectEventTypesEnum cameraRestored = new BXProtectEventTypesEnum(CAMERA_RESTORED);

  public static BXProtectEventTypesEnum make(int ordinal)
  {
    // Callers passing a raw ordinal rely on these numbers, so changing one changes which event a
    // stored number selects.
    return (BXProtectEventTypesEnum)motionDetected.getRange().get(ordinal, false);
  }

  public static BXProtectEventTypesEnum make(String tag)
  {
    return (BXProtectEventTypesEnum)motionDetected.getRange().get(tag);
  }

  private BXProtectEventTypesEnum(int ordinal)
  {
    super(ordinal);
  }

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectEventTypesEnum.class);

  //endregion Type

  public static final BXProtectEventTypesEnum DEFAULT = motionDetected;
}
