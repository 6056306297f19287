package com.tridium.xprotect.datatypes;

import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds time sync settings. enable defaults to false, so nothing else here takes effect until it
 * is turned on.
 */
public class BXProtectTimeSyncParams
    extends BStruct
{
  public boolean getEnable()
  {
    return getBoolean(enable);
  }

  public void setEnable(boolean value)
  {
    setBoolean(enable, value, null);
  }

  /**
   * Defaults to 5 minutes. The facets bound it from 1 minute to 24 hours.
   */
  public BRelTime getInterval()
  {
    return (BRelTime)get(interval);
  }

  public void setInterval(BRelTime value)
  {
    set(interval, value, null);
  }

  /**
   * Defaults to 30 seconds. The facets bound it from 2 seconds to 5 minutes, which keeps the
   * largest tolerance no larger than the 5 minute default interval.
   */
  public BRelTime getTolerance()
  {
    return (BRelTime)get(tolerance);
  }

  public void setTolerance(BRelTime value)
  {
    set(tolerance, value, null);
  }

  //region Property "enable"

  /**
   * Slot for the {@code enable} property.
   * @see #getEnable
   * @see #setEnable
   */
  public static final Property enable = newProperty(0, false, null);

  //endregion Property "enable"

  //region Property "interval"

  /**
   * Slot for the {@code interval} property.
   * @see #getInterval
   * @see #setInterval
   */
  public static final Property interval = newProperty(0, BRelTime.makeMinutes(5), BFacets.make(BFacets.MIN, BRelTime.makeMinutes(1), BFacets.MAX, BRelTime.makeHours(24)));

  //endregion Property "interval"

  //region Property "tolerance"

  /**
   * Slot for the {@code tolerance} property.
   * @see #getTolerance
   * @see #setTolerance
   */
  public static final Property tolerance = newProperty(0, BRelTime.makeSeconds(30), BFacets.make(BFacets.MIN, BRelTime.makeSeconds(2), BFacets.MAX, BRelTime.makeMinutes(5)));

  //endregion Property "tolerance"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectTimeSyncParams.class);

  //endregion Type

  @Override
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("clock.png");
}
