// Stands in for Niagara's javax.baja.nre.util.ByteBuffer: a growable queue of bytes, written at the end and read from the front.
package javax.baja.nre.util;

public class ByteBuffer
{
  public int available() { return count - pos; }

  /** The next byte (0-255), or -1 when none is left. */
  public int read() { return pos < count ? buf[pos++] & 0xff : -1; }

  /** Reads up to len bytes into b; -1 when none is left. */
  public int read(byte[] b, int off, int len)
  {
    if (pos >= count) return -1;
    int n = Math.min(len, count - pos);
    System.arraycopy(buf, pos, b, off, n);
    pos += n;
    return n;
  }

  /** Appends a byte; what was read already is dropped, so the buffer holds only the unread bytes. */
  public void write(int b)
  {
    if (pos == count) pos = count = 0;
    if (count == buf.length) buf = java.util.Arrays.copyOf(buf, buf.length * 2);
    buf[count++] = (byte)b;
  }

  private byte[] buf = new byte[64];
  private int pos;
  private int count;
}
