// Stands in for nvideo's com.tridium.nvideo.BVideoDeviceFolder: a folder of video devices.
package com.tridium.nvideo;

import javax.baja.driver.BDeviceFolder;

public class BVideoDeviceFolder
  extends BDeviceFolder
{
}
