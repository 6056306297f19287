// Stands in for videoDriver's com.tridium.videoDriver.videoStream.decoder.GenericMjpegDecoder: reads JPEG after JPEG; the driver's hook finds where each starts.
package com.tridium.videoDriver.videoStream.decoder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

import com.tridium.videoDriver.videoStream.IVideoStream;

public class GenericMjpegDecoder
  implements IVideoDecoder
{
  public void init(IVideoStream stream)
  {
    videoIn = new PushbackInputStream(new BufferedInputStream(stream.getInputStream()), 2);
  }

  /** The hook reads up to the JPEG (setting the frame's time where it can), then this reads the JPEG to its end marker. */
  public VidFrame decodeNextFrame() throws IOException
  {
    VidFrame frame = new VidFrame();
    readUntilStartOfJpeg_driverSpecific(frame);
    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    int prev = -1;
    while (true)
    {
      int c = videoIn.read();
      if (c < 0) throw new EOFException("End of video stream inside a JPEG");
      jpeg.write(c);
      if (prev == 0xFF && c == 0xD9) break;
      prev = c;
    }
    frame.jpeg = jpeg.toByteArray();
    return frame;
  }

  /** Reads what comes before the JPEG's start marker FFD8 and leaves the marker to be read next. */
  protected void readUntilStartOfJpeg_driverSpecific(VidFrame frame) throws IOException
  {
    throw new UnsupportedOperationException("the driver finds the start of its JPEGs");
  }

  /** A PushbackInputStream (of 2 bytes) over the stream. */
  protected InputStream videoIn;

  /** Room for what comes before a JPEG; the hook may grow it. */
  protected byte[] buffer = new byte[1024];
}
