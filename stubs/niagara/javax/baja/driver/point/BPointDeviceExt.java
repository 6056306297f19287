// Stands in for Niagara's javax.baja.driver.point.BPointDeviceExt: the device ext that holds a device's points.
package javax.baja.driver.point;

import java.util.ArrayList;
import java.util.List;

import javax.baja.control.BControlPoint;
import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

public abstract class BPointDeviceExt
  extends BComponent
{
  /** The control points below this ext, also those in folders. */
  public BControlPoint[] getPoints()
  {
    List<BControlPoint> list = new ArrayList<>();
    collect(this, list);
    return list.toArray(new BControlPoint[0]);
  }

  private static void collect(BComponent c, List<BControlPoint> list)
  {
    for (BComponent child : c.getChildren(BComponent.class))
    {
      if (child instanceof BControlPoint) list.add((BControlPoint)child);
      else collect(child, list);
    }
  }

  public Type getDeviceType() { throw new UnsupportedOperationException("the driver names its device type"); }

  public Type getPointFolderType() { throw new UnsupportedOperationException("the driver names its point folder type"); }

  public Type getProxyExtType() { throw new UnsupportedOperationException("the driver names its proxy ext type"); }
}
