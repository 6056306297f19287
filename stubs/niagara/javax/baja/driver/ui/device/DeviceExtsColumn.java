// Stands in for Niagara's javax.baja.driver.ui.device.DeviceExtsColumn: a device's extensions, here the names of its child components.
package javax.baja.driver.ui.device;

import javax.baja.driver.BDevice;
import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.MgrColumn;

public class DeviceExtsColumn
  extends MgrColumn
{
  public DeviceExtsColumn(BDevice prototype) {}

  public String getName() { return "Exts"; }

  /** The names of the device's child components; null for a row that is not a device. */
  public Object get(BComponent row)
  {
    if (!(row instanceof BDevice)) return null;
    BComponent[] kids = row.getChildren(BComponent.class);
    String[] names = new String[kids.length];
    for (int i = 0; i < kids.length; i++) names[i] = kids[i].getName();
    return names;
  }
}
