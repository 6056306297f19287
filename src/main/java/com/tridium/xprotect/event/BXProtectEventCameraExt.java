/*
 * Hooks event points onto a BXProtectCamera by telling the video event framework which device,
 * point folder and proxy extension types to use, and by supplying the leaves that event discovery
 * offers. Discovery always returns the same three leaves, one each for motionDetected, cameraFail
 * and cameraRestored. Two slots hold defaults for discovery: a BXProtectEventDiscoveryPreferences
 * and a BXProtectEventDiscoveryList folder.
 */
package com.tridium.xprotect.event;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.nvideo.event.BVideoEventDeviceExt;
import com.tridium.xprotect.camera.BXProtectCamera;
import com.tridium.xprotect.datatypes.BXProtectEventTypesEnum;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

public class BXProtectEventCameraExt
    extends BVideoEventDeviceExt
{

  public BNDiscoveryPreferences getDiscoveryPreferences() { return (BNDiscoveryPreferences)get(discoveryPreferences); }

  public void setDiscoveryPreferences(BNDiscoveryPreferences v) { set(discoveryPreferences, v, null); }

  public static final Property discoveryPreferences = newProperty(4, new BXProtectEventDiscoveryPreferences(), null);

  public BFolder getDiscoveryFolder() { return (BFolder)get(discoveryFolder); }

  public void setDiscoveryFolder(BFolder v) { set(discoveryFolder, v, null); }

  public static final Property discoveryFolder = newProperty(4, new BXProtectEventDiscoveryList(), null);

  public Type getType() { return TYPE; }

  public Type getDeviceType()
  {
    return BXProtectCamera.TYPE;
  }

  public Type getPointFolderType()
  {
    return BXProtectEventFolder.TYPE;
  }

  public Type getProxyExtType()
  {
    return BXProtectEventProxyExt.TYPE;
  }

  /**
   * Build and return our supported event discovery objects.
   */
  public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs)
    throws Exception
  {
    // The prefs argument is never read, so each call builds three new leaves in this fixed order,
    // whatever the preferences hold.
    return new BINDiscoveryObject[] {
      new BXProtectEventDiscoveryLeaf(BXProtectEventTypesEnum.motionDetected),
      new BXProtectEventDiscoveryLeaf(BXProtectEventTypesEnum.cameraFail),
      new BXProtectEventDiscoveryLeaf(BXProtectEventTypesEnum.cameraRestored),
    };
  }

  public static final Type TYPE = Sys.loadType(BXProtectEventCameraExt.class);
}
