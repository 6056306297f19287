// Stands in for Niagara's javax.baja.control.ext.BAbstractProxyExt: the driver's part of a point; what it reads shows on the point's out.
package javax.baja.control.ext;

import javax.baja.control.BControlPoint;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Type;

public abstract class BAbstractProxyExt
  extends BComponent
{
  public static final Property readValue = newProperty(Flags.READONLY | Flags.TRANSIENT, new BStatusValue(), null);

  public BStatusValue getReadValue() { return (BStatusValue)get(readValue); }

  /** Keeps the value read, and puts a copy on the out of the point that holds this ext. */
  public void readOk(BStatusValue v)
  {
    set(readValue, v, null);
    BComplex point = getParent();
    if (point instanceof BControlPoint) point.set(BControlPoint.out, v.newCopy(), null);
  }

  public void readSubscribed(Context cx) throws Exception {}

  public void readUnsubscribed(Context cx) throws Exception {}

  public boolean write(Context cx) throws Exception { throw new UnsupportedOperationException("the driver writes its points"); }

  public Type getDeviceExtType() { throw new UnsupportedOperationException("the driver names its device ext type"); }
}
