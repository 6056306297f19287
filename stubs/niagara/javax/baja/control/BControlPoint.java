// Stands in for Niagara's javax.baja.control.BControlPoint: a point whose proxy ext reads its value from a device into out.
package javax.baja.control;

import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

public class BControlPoint
  extends BComponent
{
  public static final Property out = newProperty(Flags.READONLY | Flags.TRANSIENT, new BStatusValue(), null);
  public static final Property proxyExt = newProperty(0, (BValue)null, null);

  public BStatusValue getOut() { return (BStatusValue)get(out); }

  /** Null until a driver's proxy ext is set. */
  public BAbstractProxyExt getProxyExt() { return (BAbstractProxyExt)get(proxyExt); }
  public void setProxyExt(BAbstractProxyExt v) { set(proxyExt, v, null); }
}
