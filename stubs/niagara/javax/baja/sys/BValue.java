// Stands in for Niagara's javax.baja.sys.BValue: a value that can sit in a property; simple values are immutable.
package javax.baja.sys;

public abstract class BValue
  extends BObject
{
  public BValue newCopy() { return newCopy(false); }

  /**
   * Returns this same object for every value, complex ones too, unlike Niagara, which gives
   * complex values a new copy.
   */
  public BValue newCopy(boolean exact) { return this; }
}
