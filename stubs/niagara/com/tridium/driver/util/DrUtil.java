// Stands in for Niagara's com.tridium.driver.util.DrUtil: driver helpers; here only the search for an ancestor of a type.
package com.tridium.driver.util;

import javax.baja.sys.BComplex;
import javax.baja.sys.Type;

public final class DrUtil
{
  /** The nearest ancestor of start (its parent, then upward) whose type is the given one, or null. */
  public static BComplex getParent(BComplex start, Type type)
  {
    for (BComplex c = start.getParent(); c != null; c = c.getParent())
      if (c.getType().is(type)) return c;
    return null;
  }

  private DrUtil() {}
}
