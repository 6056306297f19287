// Stands in for nvideo's com.tridium.nvideo.display.BDisplayDeviceExt: the device ext for a DVR's displays (none are used here).
package com.tridium.nvideo.display;

import javax.baja.sys.BComponent;

public class BDisplayDeviceExt
  extends BComponent
{
}
