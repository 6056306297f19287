// Stands in for Niagara's javax.baja.gx.BImage: an image; here only one made from an icon, nothing is drawn.
package javax.baja.gx;

import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;

public final class BImage
  extends BValue
{
  public static BImage make(BIcon icon) { return new BImage(icon); }

  private BImage(BIcon icon) { this.icon = icon; }

  /** The ord of the icon it shows. */
  public String toString() { return icon.toString(); }

  private final BIcon icon;
}
