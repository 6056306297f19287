// Stands in for Niagara's javax.baja.sys.BIcon: an icon named by its ord; nothing is drawn here.
package javax.baja.sys;

public final class BIcon
  extends BValue
{
  public static BIcon std(String name) { return new BIcon("module://icons/x16/" + name); }

  public static BIcon make(String ord) { return new BIcon(ord); }

  private BIcon(String ord) { this.ord = ord; }

  public String toString() { return ord; }

  private final String ord;
}
