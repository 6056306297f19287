// Stands in for nvideo's com.tridium.nvideo.event.BVideoEventFolder: a folder of event points.
package com.tridium.nvideo.event;

import javax.baja.sys.BComponent;

public class BVideoEventFolder
  extends BComponent
{
}
