// Stands in for nvideo's com.tridium.nvideo.BVideoNetwork: a device network of video devices, started only when its licence is granted.
package com.tridium.nvideo;

import javax.baja.driver.BDeviceNetwork;

public class BVideoNetwork
  extends BDeviceNetwork
{
  /** The licence check first; a network in fatal fault does not start its video part. */
  public void started() throws Exception
  {
    super.started();
    if (!isFatalFault()) videoNetworkStarted();
  }

  public void videoNetworkStarted() throws Exception {}

  public String getNetworkName() { throw new UnsupportedOperationException("the driver names its network"); }

  protected boolean useAutoManager() { throw new UnsupportedOperationException("the driver says whether it uses the auto manager"); }
}
