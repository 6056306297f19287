// Stands in for ndriver's com.tridium.ndriver.comm.LinkMessage: the bytes of one frame read from the link, and where they came from.
package com.tridium.ndriver.comm;

import com.tridium.ndriver.datatypes.BAddress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class LinkMessage
{
  /** The buffer starts at maxLength bytes (and grows past it). */
  public LinkMessage(int maxLength)
  {
    buffer = new Buffer(maxLength);
  }

  /** Frames one message from the link into the buffer; false at the end of the stream. */
  public boolean receive(InputStream in) throws Exception { throw new UnsupportedOperationException("the driver frames its link messages"); }

  /** Writes into the buffer. */
  public OutputStream getOutputStream() { return buffer; }

  public int getLength() { return buffer.size(); }

  public void setLength(int length) { buffer.setLength(length); }

  /** A new stream over the first getLength() bytes; reset() goes back to the start. */
  public InputStream getInputStream() { return buffer.in(); }

  /** Where the frame came from (the session's address). */
  public BAddress address;

  private static final class Buffer
    extends ByteArrayOutputStream
  {
    Buffer(int size) { super(size); }

    synchronized void setLength(int length)
    {
      if (length > buf.length) buf = Arrays.copyOf(buf, length);
      count = length;
    }

    synchronized InputStream in() { return new ByteArrayInputStream(buf, 0, count); }
  }

  private final Buffer buffer;
}
