/*
 * Identifies one camera by a camera id string plus the recording server that hosts it. makeCamera
 * fills both from the discovery XML, and the discovery leaf compares only the camera id to match
 * existing cameras. When updating a target, the leaf copies the camera id, a copy of the server id
 * and the description.
 */
package com.tridium.xprotect.camera;

import com.tridium.nvideo.datatypes.BVideoDeviceId;
import com.tridium.xprotect.server.recording.BXProtectRecordingServerId;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BXProtectCameraDeviceId extends BVideoDeviceId {

  ///////////////////////////////////////////////////////////////////////////
  // Properties
  ///////////////////////////////////////////////////////////////////////////

  public static final Property cameraId = newProperty(0, "", null);
  /**
   * Holds the ObjectId text from the camera's FQID and is empty until set.
   */
  public String getCameraId() { return getString(cameraId); }
  public void setCameraId(String v) { setString(cameraId, v, null); }

  /**
   * The default is a new empty recording server id, which discovery replaces with one built from
   * the FQID ServerId fields.
   */
  public static final Property serverId = newProperty(0, new BXProtectRecordingServerId(), null);
  public BXProtectRecordingServerId getServerId() { return (BXProtectRecordingServerId) get(serverId); }
  public void setServerId(BXProtectRecordingServerId v) { set(serverId, v, null); }


  ///////////////////////////////////////////////////////////////////////////
  // Type
  ///////////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectCameraDeviceId.class);

}
