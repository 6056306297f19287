/*
 * Discovery preferences for camera events whose only addition is naming
 * BXProtectEventDiscoveryLeaf as the leaf type, so rows that discovery builds under them are
 * event-type leaves.
 */
package com.tridium.xprotect.event;

import com.tridium.ndriver.discover.BNDiscoveryPreferences;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BXProtectEventDiscoveryPreferences
    extends BNDiscoveryPreferences {
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  /** Get the Type or dynamic Type for the object. */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectEventDiscoveryPreferences.class);


  public Type getDiscoveryLeafType() { return BXProtectEventDiscoveryLeaf.TYPE; }

}
