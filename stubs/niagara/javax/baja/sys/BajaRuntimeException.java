// Stands in for Niagara's javax.baja.sys.BajaRuntimeException.
package javax.baja.sys;

public class BajaRuntimeException
  extends RuntimeException
{
  public BajaRuntimeException(String msg) { super(msg); }
  public BajaRuntimeException(String msg, Throwable cause) { super(msg, cause); }
  public BajaRuntimeException(Throwable cause) { super(cause); }
}
