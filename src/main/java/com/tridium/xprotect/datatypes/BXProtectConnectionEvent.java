package com.tridium.xprotect.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Records a single connection state change as a from/to pair.
 */
public class BXProtectConnectionEvent
    extends BStruct
{
  /**
   * Default Constructor
   */
  public BXProtectConnectionEvent()
  {
  }

  /**
   * Constructor given a from and to state.
   */
  public BXProtectConnectionEvent(BXProtectConnectionState from, BXProtectConnectionState to)
  {
    // After this() both slots hold disconnected. The two setters then replace those defaults with
    // the given states.
    this();
    setFromState(from);
    setToState(to);
  }

  public BXProtectConnectionState getFromState()
  {
    return (BXProtectConnectionState)get(fromState);
  }

  public void setFromState(BXProtectConnectionState from)
  {
    set(fromState, from, null);
  }

  public BXProtectConnectionState getToState()
  {
    return (BXProtectConnectionState)get(toState);
  }

  public void setToState(BXProtectConnectionState to)
  {
    set(toState, to, null);
  }

  //region Property "fromState"

  /**
   * Slot for the {@code fromState} property.
   * @see #getFromState
   * @see #setFromState
   */
  public static final Property fromState = newProperty(0, BXProtectConnectionState.disconnected, null);

  //endregion Property "fromState"

  //region Property "toState"

  /**
   * Slot for the {@code toState} property.
   * @see #getToState
   * @see #setToState
   */
  public static final Property toState = newProperty(0, BXProtectConnectionState.disconnected, null);

  //endregion Property "toState"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectConnectionEvent.class);

  //endregion Type
}
