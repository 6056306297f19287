package com.tridium.xprotect.server.recording;

import com.tridium.ndriver.discover.BNDiscoveryLeaf;
import com.tridium.ndriver.util.SfUtil;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * XProtectRecordingServerDiscoveryLeaf is the discovery leaf for a BXProtectRecordingServer.
 *
 */
public class BXProtectRecordingServerDiscoveryLeaf
  extends BNDiscoveryLeaf
{

  //region Property "discoveryName"

  /**
   * Slot for the {@code discoveryName} property.
   * Name to display for discoveryLeaf
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerDiscoveryLeaf#getDiscoveryName
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerDiscoveryLeaf#setDiscoveryName
   */
  public static final Property discoveryName = newProperty(Flags.READONLY, "", SfUtil.incl());

  /**
   * Get the {@code discoveryName} property.
   * Name to display for discoveryLeaf
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerDiscoveryLeaf#discoveryName
   */
  public String getDiscoveryName() { return getString(discoveryName); }

  /**
   * Set the {@code discoveryName} property.
   * Name to display for discoveryLeaf
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerDiscoveryLeaf#discoveryName
   */
  public void setDiscoveryName(String v) { setString(discoveryName, v, null); }

  //endregion Property "discoveryName"

  //region Property "id"

  /**
   * Slot for the {@code id} property.
   * The XProtectRecordingServer id of the discovered device.
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerDiscoveryLeaf#getId
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerDiscoveryLeaf#setId
   */
  public static final Property id = newProperty(0, new BXProtectRecordingServerId(), null);

  /**
   * Get the {@code id} property.
   * The XProtectRecordingServer id of the discovered device.
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerDiscoveryLeaf#id
   */
  public BXProtectRecordingServerId getId() { return (BXProtectRecordingServerId) get(id); }

  /**
   * Set the {@code id} property.
   * The XProtectRecordingServer id of the discovered device.
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerDiscoveryLeaf#id
   */
  public void setId(BXProtectRecordingServerId v) { set(id, v, null); }

  //endregion Property "id"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectRecordingServerDiscoveryLeaf.class);

  //endregion Type

  /**
   * Return the database types the leaf
   * can add to.
   * @return Array of TypeInfo's
   */
  @Override
  public TypeInfo[] getValidDatabaseTypes()
  {
    // A discovered leaf can only create BXProtectRecordingServer components.
    return new TypeInfo[] { BXProtectRecordingServer.TYPE.getTypeInfo() };
  }

  /**
   * Map info from the leaf to the db component.
   * @param component Database component
   */
  @Override
  public void updateTarget(BComponent component)
  {
    BXProtectRecordingServer xProtectDevice = (BXProtectRecordingServer) component;
    // The device receives its own copy of the id, so the leaf and the device do not share one
    // instance.
    xProtectDevice.setId((BXProtectRecordingServerId)getId().newCopy(true));
  }

  /**
   * Return true if there is an existing device
   * that can be updated by this leaf.
   * @param component Database component
   * @return True if existing
   */
  @Override
  public boolean isExisting(BComponent component)
  {
    // Components that are not XProtect recording servers never count as a match.
    if ( !( component instanceof BXProtectRecordingServer ) )
    {
      return false;
    }

    BXProtectRecordingServer xProtectDevice = (BXProtectRecordingServer) component;

    // Matching uses only the server Id string. A device whose hostname or port changed still
    // counts as existing.
    return xProtectDevice.getId().getId().equals( getId().getId() );
  }

  /**
   * Overridden empty so the base class applies no default update. Only updateTarget writes to the
   * device.
   */
  @Override
  public void defaultTargetUpdate( BComponent component )
  {
  }
}
