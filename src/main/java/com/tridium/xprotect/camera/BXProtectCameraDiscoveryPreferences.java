/*
 * Holds the single camera discovery option, the item hierarchy, which defaults to a flat list.
 * getDiscoveryObjects reads it both to decide which tree to request from the server and to choose
 * how that tree is walked. The preferences also name BXProtectCameraDiscoveryLeaf as the leaf type
 * for discovered rows.
 */
package com.tridium.xprotect.camera;

import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.xprotect.datatypes.BXProtectItemHierarchy;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BXProtectCameraDiscoveryPreferences contains the options for discovering Milestone cameras.
 *
 */
public class BXProtectCameraDiscoveryPreferences
  extends BNDiscoveryPreferences
{

  ///////////////////////////////////////////////////////////////////////////
  // Properties
  ///////////////////////////////////////////////////////////////////////////

  public static final Property hierarchy = newProperty( 0, BXProtectItemHierarchy.flatList,
    null );

  /**
   * Returns flatList, userDefined or another hierarchy value, and any value other than the first
   * two gets the root-level grouped walk.
   */
  public BXProtectItemHierarchy getHierarchy() { return ( BXProtectItemHierarchy ) get( hierarchy ); }
  public void setHierarchy( BXProtectItemHierarchy v )
  {
    set( hierarchy, v, null );
  }


  ///////////////////////////////////////////////////////////////////////////
  // Type
  ///////////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectCameraDiscoveryPreferences.class);


  ///////////////////////////////////////////////////////////////////////////
  // Discovery Leaf Type
  ///////////////////////////////////////////////////////////////////////////

  public Type getDiscoveryLeafType()
  {
    // Leaves of this type carry the camera id and recording server id used to match and update
    // existing cameras.
    return BXProtectCameraDiscoveryLeaf.TYPE;
  }


}
