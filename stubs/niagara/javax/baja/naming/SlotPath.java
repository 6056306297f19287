// Stands in for Niagara's javax.baja.naming.SlotPath: slot name escaping.
package javax.baja.naming;

public class SlotPath
{
  /**
   * Escapes a string into a legal slot name: letters, digits and '_' stay (a leading digit is
   * escaped), other characters become $xx (or $uxxxx above 0xff) in lower-case hex.
   */
  public static String escape(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      boolean legal = c < 0x80 && (Character.isLetter(c) || c == '_' || (i > 0 && Character.isDigit(c)));
      if (legal) sb.append(c);
      else if (c <= 0xff) sb.append('$').append(String.format("%02x", (int)c));
      else sb.append("$u").append(String.format("%04x", (int)c));
    }
    return sb.toString();
  }
}
