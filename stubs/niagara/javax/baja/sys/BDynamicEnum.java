// Stands in for Niagara's javax.baja.sys.BDynamicEnum: an ordinal within a range given at run time.
package javax.baja.sys;

public final class BDynamicEnum
  extends BValue
  implements BEnum
{
  public static BDynamicEnum make(int ordinal, BEnumRange range) { return new BDynamicEnum(ordinal, range); }

  public static BDynamicEnum make(BEnum e) { return new BDynamicEnum(e.getOrdinal(), e.getRange()); }

  private BDynamicEnum(int ordinal, BEnumRange range)
  {
    this.ordinal = ordinal;
    this.range = range;
  }

  public int getOrdinal() { return ordinal; }

  public BEnumRange getRange() { return range; }

  /** The tag of the ordinal in the range, or the ordinal itself where the range has none. */
  public String getTag()
  {
    String tag = range.getTag(ordinal);
    return tag != null ? tag : String.valueOf(ordinal);
  }

  public String getDisplayTag(Context cx) { return getTag(); }

  public boolean equals(Object o)
  {
    return o instanceof BDynamicEnum && ((BDynamicEnum)o).ordinal == ordinal && ((BDynamicEnum)o).range.equals(range);
  }
  public int hashCode() { return ordinal; }
  public String toString() { return getTag(); }

  private final int ordinal;
  private final BEnumRange range;
}
