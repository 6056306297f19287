// Stands in for Niagara's javax.baja.driver.BDeviceNetwork: a network of devices, a service that checks its licence when it starts.
package javax.baja.driver;

import javax.baja.license.Feature;
import javax.baja.sys.BIService;
import javax.baja.sys.Type;

public class BDeviceNetwork
  extends BDevice
  implements BIService
{
  public Feature getLicenseFeature() { throw new UnsupportedOperationException("the network names its licence feature"); }

  public Type getDeviceType() { throw new UnsupportedOperationException("the network names its device type"); }

  public Type getDeviceFolderType() { throw new UnsupportedOperationException("the network names its folder type"); }

  /** A refused licence puts the network in fatal fault. */
  public void started() throws Exception
  {
    try
    {
      getLicenseFeature();
    }
    catch (RuntimeException e)
    {
      fatalFault("Not licensed: " + e.getMessage());
    }
  }

  public void serviceStopped() throws Exception {}

  /** The devices of the network, also those in device folders. */
  public BDevice[] getDevices() { return getDescendants(BDevice.class); }
}
