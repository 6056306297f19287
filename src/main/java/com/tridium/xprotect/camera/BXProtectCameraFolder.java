package com.tridium.xprotect.camera;

import com.tridium.nvideo.BVideoDeviceFolder;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BXProtectCameraFolder organizes all the camera proxy point components in the station.
 *
 */
public class BXProtectCameraFolder
  extends BVideoDeviceFolder
{


  ///////////////////////////////////////////////////////////////////////////
  // Type
  ///////////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /**
   * Adds nothing to BVideoDeviceFolder beyond its own registered Type.
   */
  public static final Type TYPE = Sys.loadType(BXProtectCameraFolder.class);


}
