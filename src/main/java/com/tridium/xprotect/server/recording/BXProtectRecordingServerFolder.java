package com.tridium.xprotect.server.recording;

import javax.baja.driver.BDeviceFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * XProtectRecordingServerFolder is the base BDeviceFolder
 * used to hold discovered BXProtectRecordingServer.
 *
 */
public class BXProtectRecordingServerFolder
  extends BDeviceFolder
{

  //region Type

  public Type getType() { return TYPE; }
  /**
   * The type the recording server device extension reports from getDeviceFolderType.
   */
  public static final Type TYPE = Sys.loadType(BXProtectRecordingServerFolder.class);

  //endregion Type

}
