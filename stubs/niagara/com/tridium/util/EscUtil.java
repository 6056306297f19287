// Stands in for Niagara's com.tridium.util.EscUtil: string escapers; here only slot names (chars not legal in a slot name become $xx or $uxxxx).
package com.tridium.util;

import javax.baja.naming.SlotPath;

public final class EscUtil
{
  /** Slot-name escaping, as SlotPath escapes. */
  public static final EscUtil slot = new EscUtil();

  public String escape(String s) { return SlotPath.escape(s); }

  /** The inverse of escape; text without '$' comes back unchanged. */
  public String unescape(String s)
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c != '$') { b.append(c); continue; }
      if (s.charAt(i + 1) == 'u')
      {
        b.append((char)Integer.parseInt(s.substring(i + 2, i + 6), 16));
        i += 5;
      }
      else
      {
        b.append((char)Integer.parseInt(s.substring(i + 1, i + 3), 16));
        i += 2;
      }
    }
    return b.toString();
  }

  private EscUtil() {}
}
