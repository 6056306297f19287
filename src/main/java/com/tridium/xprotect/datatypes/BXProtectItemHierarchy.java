package com.tridium.xprotect.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Frozen enum choosing how XProtect items are arranged: userDefined (0), systemDefined (1) or
 * flatList (2). Lookups by ordinal or tag go through the range built from these constants.
 */
public final class BXProtectItemHierarchy
    extends BFrozenEnum
{
  public static final int USER_DEFINED = 0;
  public static final BXProtectItemHierarchy userDefined = new BXProtectItemHierarchy(USER_DEFINED);

  public static final int SYSTEM_DEFINED = 1;
  public static final BXProtectItemHierarchy systemDefined = new BXProtectItemHierarchy(SYSTEM_DEFINED);

  public static final int FLAT_LIST = 2;
  public static final BXProtectItemHierarchy flatList = new BXProtectItemHierarchy(FLAT_LIST);

  public static BXProtectItemHierarchy make(int ordinal)
  {
    // Callers passing a raw ordinal rely on these numbers, so renumbering changes which
    // arrangement is selected.
    return (BXProtectItemHierarchy)userDefined.getRange().get(ordinal, false);
  }

  public static BXProtectItemHierarchy make(String tag)
  {
    return (BXProtectItemHierarchy)userDefined.getRange().get(tag);
  }

  private BXProtectItemHierarchy(int ordinal)
  {
    super(ordinal);
  }

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectItemHierarchy.class);

  //endregion Type

  public static final BXProtectItemHierarchy DEFAULT = userDefined;
}
