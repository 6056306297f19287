// Stands in for Niagara's com.tridium.driver.util.StringUtil: int arrays to and from comma lists.
package com.tridium.driver.util;

public final class StringUtil
{
  /** "1,2,3" for {1, 2, 3}. */
  public static String toString(int[] values)
  {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < values.length; i++)
    {
      if (i > 0) s.append(',');
      s.append(values[i]);
    }
    return s.toString();
  }

  /** The ints of a comma list ("1, 2,3"); an empty string gives none. */
  public static int[] getIntArray(String list)
  {
    if (list.trim().isEmpty()) return new int[0];
    String[] parts = list.split(",");
    int[] values = new int[parts.length];
    for (int i = 0; i < parts.length; i++) values[i] = Integer.parseInt(parts[i].trim());
    return values;
  }

  private StringUtil() {}
}
