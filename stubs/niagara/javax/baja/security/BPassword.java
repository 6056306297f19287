// Stands in for Niagara's javax.baja.security.BPassword: an immutable password value.
package javax.baja.security;

import javax.baja.sys.BValue;

public final class BPassword
  extends BValue
{
  public static final BPassword DEFAULT = new BPassword("");

  public static BPassword make(String value) { return new BPassword(value); }

  private BPassword(String value) { this.value = value; }

  public String getValue() { return value; }

  private final String value;
}
