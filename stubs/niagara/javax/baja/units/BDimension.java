// Stands in for Niagara's javax.baja.units.BDimension: the dimension of a unit; only the dimensionless NULL is used.
package javax.baja.units;

import javax.baja.sys.BObject;

public final class BDimension
  extends BObject
{
  public static final BDimension NULL = new BDimension();

  private BDimension() {}
}
