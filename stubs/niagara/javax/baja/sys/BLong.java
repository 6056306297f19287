// Stands in for Niagara's javax.baja.sys.BLong: an immutable long value.
package javax.baja.sys;

public final class BLong
  extends BValue
{
  public static BLong make(long v) { return new BLong(v); }

  private BLong(long v) { this.v = v; }

  public boolean equals(Object o) { return o instanceof BLong && ((BLong)o).v == v; }
  public int hashCode() { return Long.hashCode(v); }
  public String toString() { return String.valueOf(v); }

  private final long v;
}
