// Stands in for Niagara's javax.baja.driver.ui.device.BDeviceManager (no window): the device manager view of a network or folder.
package javax.baja.driver.ui.device;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.workbench.mgr.MgrModel;

public class BDeviceManager
  extends BObject
{
  public BDeviceManager() {}

  protected MgrModel makeModel() { throw new UnsupportedOperationException("the manager makes its model"); }

  /** Opens the manager on the target (what Workbench does when the view is shown) and returns its model. */
  public MgrModel load(BComponent target)
  {
    this.target = target;
    return makeModel();
  }

  /** The component the manager was loaded on. */
  public BComponent getTarget() { return target; }

  private BComponent target;
}
