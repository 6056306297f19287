package com.tridium.xprotect.server.recording;

import com.tridium.nvideo.datatypes.BVideoDeviceId;

import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * XProtectRecordingServerId is the constant id properties of a XProtectRecordingServer.
 *
 */
public class BXProtectRecordingServerId
  extends BVideoDeviceId
{

  //region Property "serverType"

  /**
   * Slot for the {@code serverType} property.
   * Server Type
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#getServerType
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#setServerType
   */
  public static final Property serverType = newProperty(Flags.READONLY, "", null);

  /**
   * Get the {@code serverType} property.
   * Server Type
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#serverType
   */
  public String getServerType() { return getString(serverType); }

  /**
   * Set the {@code serverType} property.
   * Server Type
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#serverType
   */
  public void setServerType(String v) { setString(serverType, v, null); }

  //endregion Property "serverType"

  //region Property "hostname"

  /**
   * Slot for the {@code hostname} property.
   * Host Name
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#getHostname
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#setHostname
   */
  public static final Property hostname = newProperty(Flags.READONLY, "", null);

  /**
   * Get the {@code hostname} property.
   * Host Name
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#hostname
   */
  public String getHostname() { return getString(hostname); }

  /**
   * Set the {@code hostname} property.
   * Host Name
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#hostname
   */
  public void setHostname(String v) { setString(hostname, v, null); }

  //endregion Property "hostname"

  //region Property "port"

  /**
   * Slot for the {@code port} property.
   * Port
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#getPort
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#setPort
   */
  public static final Property port = newProperty(Flags.READONLY, -1, null);

  /**
   * Get the {@code port} property.
   * Port
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#port
   */
  public int getPort() { return getInt(port); }

  /**
   * Set the {@code port} property.
   * Port
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#port
   */
  public void setPort(int v) { setInt(port, v, null); }

  //endregion Property "port"

  //region Property "id"

  /**
   * Slot for the {@code id} property.
   * Id
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#getId
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#setId
   */
  public static final Property id = newProperty(Flags.READONLY, "", null);

  /**
   * Get the {@code id} property.
   * Id
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#id
   */
  public String getId() { return getString(id); }

  /**
   * Set the {@code id} property.
   * Id
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerId#id
   */
  public void setId(String v) { setString(id, v, null); }

  //endregion Property "id"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectRecordingServerId.class);

  //endregion Type

  ////////////////////////////////////////////////////////////////
  // Static Methods
  ////////////////////////////////////////////////////////////////

  /**
   * Create a new instance from the parameters.
   */
  public static BXProtectRecordingServerId make(String serverType, String hostname, int port, String serverId)
  {
    // All four slots are read-only, so this factory and the setters are how they get filled. A new
    // instance keeps port -1 and empty strings. Discovery passes the parsed port, or 0 when the
    // server listed none. The id string is what isExisting matches on and what doPoll sends with
    // each poll.
    BXProtectRecordingServerId id = new BXProtectRecordingServerId();
    id.setServerType(serverType);
    id.setHostname(hostname);
    id.setPort(port);
    id.setId(serverId);
    return id;
  }

}
