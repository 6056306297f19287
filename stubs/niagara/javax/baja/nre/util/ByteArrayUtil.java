// Stands in for Niagara's javax.baja.nre.util.ByteArrayUtil: byte array helpers.
package javax.baja.nre.util;

public class ByteArrayUtil
{
  /** Copies all of src to the start of dst. */
  public static void copy(byte[] src, byte[] dst) { System.arraycopy(src, 0, dst, 0, src.length); }
}
