/*
 * Reads the stream one byte at a time until the JPEG start-of-image marker appears, growing the
 * buffer as needed. It then parses the frame time from a "Current: " line in the bytes read and
 * pushes the marker back so the generic decoder reads the image from its first byte.
 */
package com.tridium.xprotect.camera;

import com.tridium.videoDriver.videoStream.decoder.GenericMjpegDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PushbackInputStream;

import javax.baja.nre.util.ByteArrayUtil;
import javax.baja.sys.BAbsTime;

public class XProtectMjpegVideoDecoder
  extends GenericMjpegDecoder
{

  protected void readUntilStartOfJpeg_driverSpecific(VidFrame readTo)
    throws IOException
  {
    PushbackInputStream in = (PushbackInputStream)videoIn;
    if ( in != null )
    {

      // Reads two bytes up front so the first pair check has a previous and a current byte, and a
      // stream that ends sooner throws EOFException.
      new DataInputStream(in).readFully(buffer, 0, 2);
      int l = 1;

      while(true)
      {
        int a = buffer[l-1] & 0xff;
        int b = buffer[l] & 0xff;
        if ( ( a == 0xff ) && ( b == 0xd8 ) ) // 0xffd8 = SOI
        {
          readForCurrentTime(readTo, buffer);
          // Both marker bytes are pushed back, so the stream must allow a pushback of at least two
          // bytes.
          in.unread(buffer, l-1, 2);
          break;
        }
        l++;
        if (l>=buffer.length)
        {
          // Doubles the capacity when the next index would fall off the end, so a buffer of 1024
          // bytes becomes 2048 once l reaches 1024.
          byte[] newbuf = new byte[buffer.length*2];
          ByteArrayUtil.copy(buffer, newbuf);
          buffer = newbuf;
        }
        int c = in.read();
        if (c<0)
        {
          throw new EOFException();
        }
        buffer[l] = (byte)c;
      }
    }
  }
  public void readForCurrentTime(VidFrame frame, byte[] buffer)
  {
    try
    {
      // Take the frame's time index from the "Current: " value in the header bytes
      String buf = new String(buffer);
      String realTime = "";
      if(buf.contains("Current"))
      {
        // The 9 skips the text "Current: ", so for "Current: 12345\r\n" the substring runs up to
        // the newline and gives "12345\r", which trim reduces to 12345.
        int begCurrent = buf.indexOf("Current: ") + 9; //find the number start index
        int endCurrent = buf.indexOf('\n', begCurrent); //find the end index
        realTime = buf.substring( begCurrent, endCurrent );

      }
      // Wraps the whole buffer in a line reader for later use, and nothing in this method reads
      // from it.
      this.lineNumberReader = new LineNumberReader(new InputStreamReader(new ByteArrayInputStream(buffer)));
      if(!realTime.equalsIgnoreCase(""))
      {
        frame.timeIndex = BAbsTime.make(Long.parseLong( realTime.trim() ));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }
  protected LineNumberReader lineNumberReader;

}
