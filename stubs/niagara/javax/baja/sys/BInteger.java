// Stands in for Niagara's javax.baja.sys.BInteger: an immutable int value.
package javax.baja.sys;

public final class BInteger
  extends BValue
{
  public static BInteger make(int v) { return new BInteger(v); }

  private BInteger(int v) { this.v = v; }

  public int getInt() { return v; }

  public boolean equals(Object o) { return o instanceof BInteger && ((BInteger)o).v == v; }
  public int hashCode() { return v; }
  public String toString() { return String.valueOf(v); }

  private final int v;
}
