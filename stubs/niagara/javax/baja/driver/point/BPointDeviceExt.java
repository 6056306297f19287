// Stands in for Niagara's javax.baja.driver.point.BPointDeviceExt: the device ext that holds a device's points.
package javax.baja.driver.point;

import javax.baja.control.BControlPoint;
import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

public abstract class BPointDeviceExt
  extends BComponent
{
  /** The control points below this ext, also those in folders. */
  public BControlPoint[] getPoints() { return getDescendants(BControlPoint.class); }

  public Type getDeviceType() { throw new UnsupportedOperationException("the driver names its device type"); }

  public Type getPointFolderType() { throw new UnsupportedOperationException("the driver names its point folder type"); }

  public Type getProxyExtType() { throw new UnsupportedOperationException("the driver names its proxy ext type"); }
}
