package com.tridium.xprotect.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Frozen two-value enum that picks the XProtect authentication scheme: windows (0) or basic (1).
 * Both make methods look up the range built from these static constants, so they return those same
 * instances.
 */
public final class BXProtectAuthType
    extends BFrozenEnum
{
  public static final int WINDOWS = 0;
  public static final BXProtectAuthType windows = new BXProtectAuthType(WINDOWS);

  public static final int BASIC = 1;
  public static final BXProtectAuthType basic = new BXProtectAuthType(BASIC);

  public static BXProtectAuthType make(int ordinal)
  {
    return (BXProtectAuthType)windows.getRange().get(ordinal, false);
  }

  public static BXProtectAuthType make(String tag)
  {
    return (BXProtectAuthType)windows.getRange().get(tag);
  }

  private BXProtectAuthType(int ordinal)
  {
    super(ordinal);
  }

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectAuthType.class);

  //endregion Type

  public static final BXProtectAuthType DEFAULT = windows;
}
