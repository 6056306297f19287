// Stands in for Niagara's javax.baja.driver.ui.device.DeviceModel: the model of a device manager, listing below the manager's target.
package javax.baja.driver.ui.device;

import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.MgrModel;

public abstract class DeviceModel
  extends MgrModel
{
  public DeviceModel(BDeviceManager manager) { this.manager = manager; }

  protected BComponent getTarget() { return manager.getTarget(); }

  private final BDeviceManager manager;
}
