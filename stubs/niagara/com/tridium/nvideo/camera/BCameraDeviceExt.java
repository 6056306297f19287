// Stands in for nvideo's com.tridium.nvideo.camera.BCameraDeviceExt: the device ext that holds a DVR's cameras.
package com.tridium.nvideo.camera;

import java.util.ArrayList;
import java.util.List;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.videoDriver.camera.BIVideoCamera;

import javax.baja.sys.BComponent;

public class BCameraDeviceExt
  extends BComponent
{
  /** The cameras below this ext, also those in folders. */
  public BIVideoCamera[] getAllCameras()
  {
    List<BIVideoCamera> list = new ArrayList<>();
    collect(this, list);
    return list.toArray(new BIVideoCamera[0]);
  }

  private static void collect(BComponent c, List<BIVideoCamera> list)
  {
    for (BComponent child : c.getChildren(BComponent.class))
    {
      if (child instanceof BIVideoCamera) list.add((BIVideoCamera)child);
      else collect(child, list);
    }
  }

  public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs) throws Exception
  {
    throw new UnsupportedOperationException("the driver discovers its cameras");
  }
}
