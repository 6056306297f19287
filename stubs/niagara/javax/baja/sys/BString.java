// Stands in for Niagara's javax.baja.sys.BString: an immutable string value.
package javax.baja.sys;

public final class BString
  extends BValue
{
  public static BString make(String v) { return new BString(v); }

  private BString(String v) { this.v = v; }

  public String getString() { return v; }

  public boolean equals(Object o) { return o instanceof BString && ((BString)o).v.equals(v); }
  public int hashCode() { return v.hashCode(); }
  public String toString() { return v; }

  private final String v;
}
