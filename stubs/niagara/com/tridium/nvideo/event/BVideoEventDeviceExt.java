// Stands in for nvideo's com.tridium.nvideo.event.BVideoEventDeviceExt: a camera's device ext of event points.
package com.tridium.nvideo.event;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;

import javax.baja.driver.point.BPointDeviceExt;

public class BVideoEventDeviceExt
  extends BPointDeviceExt
{
  public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs) throws Exception
  {
    throw new UnsupportedOperationException("the driver discovers its events");
  }
}
