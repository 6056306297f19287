package com.tridium.xprotect.camera;

import com.tridium.ndriver.discover.BINDiscoveryIcon;
import com.tridium.ndriver.discover.BNDiscoveryLeaf;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.xprotect.server.recording.BXProtectRecordingServerId;

import javax.baja.gx.BImage;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BXProtectCameraDiscoveryLeaf is the leaf item for a
 * discovery of Milestone cameras.
 */
public class BXProtectCameraDiscoveryLeaf
  extends BNDiscoveryLeaf
  implements BINDiscoveryIcon
{

  ///////////////////////////////////////////////////////////////////////////
  // Properties
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Discovery name.
   */
  public static final Property discoveryName = newProperty(Flags.READONLY, "",
    SfUtil.incl());

  public String getDiscoveryName() {
    return getString(discoveryName);
  }

  public void setDiscoveryName(String v) {
    setString(discoveryName, v, null);
  }

  /**
   * Holds the values that updateTarget copies onto the station camera.
   */
  public static final Property id = newProperty(Flags.READONLY, new BXProtectCameraDeviceId(), null);
  public BXProtectCameraDeviceId getId() { return (BXProtectCameraDeviceId) get(id); }
  public void setId(BXProtectCameraDeviceId v) { set(BXProtectCameraDiscoveryLeaf.id, v, null); }


  ///////////////////////////////////////////////////////////////////////////
  // Type
  ///////////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectCameraDiscoveryLeaf.class);


  ///////////////////////////////////////////////////////////////////////////
  // Valid DB Types
  ///////////////////////////////////////////////////////////////////////////

  public static final TypeInfo[] VALID_DB_TYPES =
    {
      BXProtectCamera.TYPE.getTypeInfo(),
    };

  /**
   * Only BXProtectCamera can be created from this leaf. The shared static array is returned as is,
   * so callers must not modify it.
   */
  public TypeInfo[] getValidDatabaseTypes()
  {
    return VALID_DB_TYPES;
  }

  public static final BIcon DISCOVERY_CAMERA_ICON = BIcon.make("module://videoDriver/icons/camera.png");

  @Override
  public BImage getDiscoveryIcon() {
    return BImage.make(DISCOVERY_CAMERA_ICON);
  }

  /////////////////////////////////////////////////////////////////
  // Matching
  /////////////////////////////////////////////////////////////////

  /**
   * Check if this leaf represents an existing object.
   * This implementation returns true only if the object is
   * an instance of BXProtectCamera and the cameraId property
   * matches the cameraId property of this leaf.
   */
  public boolean isExisting(BComponent target)
  {
    // A match needs a BXProtectCamera whose device id has the same cameraId. Server id and
    // description are ignored, so a camera reported by another recording server still matches.
    if ( !( target instanceof BXProtectCamera ) ) return false;
    final BXProtectCamera camera = ( BXProtectCamera ) target;
    // The camera's video device id must be a BXProtectCameraDeviceId, or this cast throws
    // ClassCastException.
    final BXProtectCameraDeviceId id = ( BXProtectCameraDeviceId ) camera.getVideoDeviceId();
    return id.getCameraId().equals( getId().getCameraId() );
  }

  /**
   * Update the target component.
   * This implementation sets the cameraId, serverId and description property of
   * the target to match what was discovered.
   *
   * @see #isExisting
   */
  public void updateTarget(BComponent target)
  {
    // Target must be a BXProtectCamera with a BXProtectCameraDeviceId, or these casts throw.
    final BXProtectCamera camera = ( BXProtectCamera ) target;
    final BXProtectCameraDeviceId id = ( BXProtectCameraDeviceId ) camera.getVideoDeviceId();

    id.setCameraId( getId().getCameraId() );
    // Stores a new copy rather than this leaf's own server id instance.
    id.setServerId( (BXProtectRecordingServerId) getId().getServerId().newCopy( true ) );
    id.setDescription( getId().getDescription() );
  }
}
