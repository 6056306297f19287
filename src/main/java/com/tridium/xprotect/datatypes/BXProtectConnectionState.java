package com.tridium.xprotect.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Frozen enum for the three states of an XProtect connection: disconnected (0), connecting (1) and
 * connected (2). make(int) and make(String) resolve through the range of these constants and
 * return the shared instances.
 */
public final class BXProtectConnectionState
    extends BFrozenEnum
{
  public static final int DISCONNECTED = 0;
  public static final BXProtectConnectionState disconnected = new BXProtectConnectionState(DISCONNECTED);

  public static final int CONNECTING = 1;
  public static final BXProtectConnectionState connecting = new BXProtectConnectionState(CONNECTING);

  public static final int CONNECTED = 2;
  public static final BXProtectConnectionState connected = new BXProtectConnectionState(CONNECTED);

  public static BXProtectConnectionState make(int ordinal)
  {
    // Any constant works for getRange, since all of them share one range.
    return (BXProtectConnectionState)disconnected.getRange().get(ordinal, false);
  }

  public static BXProtectConnectionState make(String tag)
  {
    return (BXProtectConnectionState)disconnected.getRange().get(tag);
  }

  private BXProtectConnectionState(int ordinal)
  {
    super(ordinal);
  }

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectConnectionState.class);

  //endregion Type

  public static final BXProtectConnectionState DEFAULT = disconnected;
}
