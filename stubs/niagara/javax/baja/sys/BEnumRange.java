// Stands in for Niagara's javax.baja.sys.BEnumRange: the ordinals and tags of an enum.
package javax.baja.sys;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public final class BEnumRange
  extends BValue
{
  /** A dynamic range: the tags take the ordinals 0, 1, 2, ... */
  public static BEnumRange make(String[] tags)
  {
    BEnumRange r = new BEnumRange();
    for (int i = 0; i < tags.length; i++) r.put(i, tags[i], null);
    return r;
  }

  BEnumRange() {}

  void put(int ordinal, String tag, BFrozenEnum value)
  {
    tags.put(ordinal, tag);
    if (value != null) values.put(ordinal, value);
  }

  public int[] getOrdinals()
  {
    return tags.keySet().stream().mapToInt(Integer::intValue).toArray();
  }

  public String getTag(int ordinal) { return tags.get(ordinal); }

  /** The value of the ordinal; an unknown ordinal throws unless it is a dynamic range and lax. */
  public BEnum get(int ordinal, boolean lax)
  {
    BFrozenEnum v = values.get(ordinal);
    if (v != null) return v;
    if (!values.isEmpty() || (!lax && !tags.containsKey(ordinal)))
      throw new IllegalArgumentException("Invalid ordinal: " + ordinal);
    return BDynamicEnum.make(ordinal, this);
  }

  public BEnum get(String tag)
  {
    for (Map.Entry<Integer, String> e : tags.entrySet())
      if (e.getValue().equals(tag)) return get(e.getKey(), false);
    throw new IllegalArgumentException("Invalid tag: " + tag);
  }

  public boolean equals(Object o) { return o instanceof BEnumRange && ((BEnumRange)o).tags.equals(tags); }
  public int hashCode() { return tags.hashCode(); }
  public String toString() { return Arrays.toString(tags.values().toArray()); }

  private final Map<Integer, String> tags = new TreeMap<>();
  private final Map<Integer, BFrozenEnum> values = new TreeMap<>();
}
