// Stands in for Niagara's javax.baja.driver.BDeviceFolder: a folder of devices under a network.
package javax.baja.driver;

import javax.baja.sys.BComponent;

public class BDeviceFolder
  extends BComponent
{
}
