// Stands in for Niagara's javax.baja.driver.BDevice: a device's enabled flag, status, fault cause and ping.
package javax.baja.driver;

import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Type;

public class BDevice
  extends BComponent
{
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public static final Property enabled = newProperty(0, true, null);
  public static final Action ping = newAction(0, null);

  public BStatus getStatus() { return (BStatus)get(status); }
  public String getFaultCause() { return getString(faultCause); }
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public void ping() { invoke(ping, null, null); }

  /**
   * This does nothing in this stub, unlike Niagara, where doPing is abstract and each driver's
   * device must implement it.
   */
  public void doPing() throws Exception {}

  /**
   * This throws at run time in this stub, unlike Niagara, where getNetworkType is abstract and a
   * subclass without it does not compile.
   */
  public Type getNetworkType() { throw new UnsupportedOperationException("the device names its network type"); }

  /** The nearest network above. */
  public BDeviceNetwork getNetwork()
  {
    for (BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BDeviceNetwork) return (BDeviceNetwork)p;
    return null;
  }

  public void pingOk()
  {
    down = false;
    if (!configFault) setString(faultCause, "", null);
    updateStatus();
  }

  public void pingFail(String cause)
  {
    down = true;
    if (!configFault) setString(faultCause, cause, null);
    updateStatus();
  }

  public void configFail(String cause)
  {
    configFault = true;
    setString(faultCause, cause, null);
    updateStatus();
  }

  public void configOk()
  {
    if (fatalFault) return;
    configFault = false;
    if (!down) setString(faultCause, "", null);
    updateStatus();
  }

  /** A fault that nothing but a restart clears, such as a refused licence. */
  protected void fatalFault(String cause)
  {
    fatalFault = true;
    configFail(cause);
  }

  public boolean isFatalFault() { return fatalFault; }
  public boolean isFault() { return getStatus().isFault(); }
  public boolean isDown() { return getStatus().isDown(); }

  public void changed(Property p, Context cx)
  {
    if (p == enabled) updateStatus();
  }

  private void updateStatus()
  {
    int bits = (getEnabled() ? 0 : BStatus.DISABLED) | (configFault ? BStatus.FAULT : 0) | (down ? BStatus.DOWN : 0);
    if (bits != getStatus().getBits()) set(status, BStatus.make(bits), null);
  }

  private volatile boolean down;
  private volatile boolean configFault;
  private volatile boolean fatalFault;
}
