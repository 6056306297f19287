// Stands in for Niagara's javax.baja.nre.util.SortUtil: sorts keys and moves the values alongside.
package javax.baja.nre.util;

import java.util.Arrays;
import java.util.Comparator;

public class SortUtil
{
  /** Sorts keys with the comparator (stable) and puts values[i] where keys[i] went; keys and values may be the same array. */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static void sort(Object[] keys, Object[] values, Comparator c)
  {
    Integer[] order = new Integer[keys.length];
    for (int i = 0; i < order.length; i++) order[i] = i;
    Arrays.sort(order, (a, b) -> c.compare(keys[a], keys[b]));
    Object[] k = keys.clone();
    Object[] v = values.clone();
    for (int i = 0; i < order.length; i++)
    {
      keys[i] = k[order[i]];
      values[i] = v[order[i]];
    }
  }
}
