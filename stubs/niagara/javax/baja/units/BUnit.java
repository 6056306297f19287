// Stands in for Niagara's javax.baja.units.BUnit: a unit of measure, by symbol and dimension.
package javax.baja.units;

import javax.baja.sys.BObject;

public final class BUnit
  extends BObject
{
  public static BUnit make(String symbol, BDimension dimension) { return new BUnit(symbol, dimension); }

  private BUnit(String symbol, BDimension dimension)
  {
    this.symbol = symbol;
    this.dimension = dimension;
  }

  private final String symbol;
  private final BDimension dimension;
}
