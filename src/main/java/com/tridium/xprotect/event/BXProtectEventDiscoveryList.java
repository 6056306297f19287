package com.tridium.xprotect.event;

import com.tridium.xprotect.datatypes.BXProtectEventTypesEnum;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * Fixed discovery folder with one leaf for each listed event type. Each leaf is built with its
 * type already set.
 */
public class BXProtectEventDiscoveryList
    extends BFolder
{
  /**
   * Slot :motionDetected
   */
  public static final Property motionDetected = newProperty(0, new BXProtectEventDiscoveryLeaf(BXProtectEventTypesEnum.motionDetected), null);

  //region Property "motionDetected"

  /**
   * Get the {@code motionDetected} property.
   * @see #motionDetected
   */
  public BXProtectEventDiscoveryLeaf getMotionDetected() { return (BXProtectEventDiscoveryLeaf)get(motionDetected); }

  /**
   * Set the {@code motionDetected} property.
   * @see #motionDetected
   */
  public void setMotionDetected(BXProtectEventDiscoveryLeaf v) { set(motionDetected, v, null); }

  //endregion Property "motionDetected"

  /**
   * Slot :cameraFail
   */
  public static final Property cameraFail = newProperty(0, new BXProtectEventDiscoveryLeaf(BXProtectEventTypesEnum.cameraFail), null);

  //region Property "cameraFail"

  /**
   * Get the {@code cameraFail} property.
   * @see #cameraFail
   */
  public BXProtectEventDiscoveryLeaf getCameraFail() { return (BXProtectEventDiscoveryLeaf)get(cameraFail); }

  /**
   * Set the {@code cameraFail} property.
   * @see #cameraFail
   */
  public void setCameraFail(BXProtectEventDiscoveryLeaf v) { set(cameraFail, v, null); }

  //endregion Property "cameraFail"

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  /** Get the Type or dynamic Type for the object. */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectEventDiscoveryList.class);
}
