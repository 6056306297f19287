// Stands in for nvideo's com.tridium.nvideo.camera.BCameraDeviceExt: the device ext that holds a DVR's cameras.
package com.tridium.nvideo.camera;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.videoDriver.camera.BIVideoCamera;

import javax.baja.sys.BComponent;

public class BCameraDeviceExt
  extends BComponent
{
  /** The cameras below this ext, also those in folders. */
  public BIVideoCamera[] getAllCameras() { return getDescendants(BIVideoCamera.class); }

  public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs) throws Exception
  {
    throw new UnsupportedOperationException("the driver discovers its cameras");
  }
}
