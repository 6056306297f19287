/*
 * Builds the XML method calls that open a camera video stream, then wraps the connected socket as
 * an IVideoStream. For live play, toByteArray or toOutputStream sends a "live" call and the
 * socket's raw input is handed out as is. For the other playback types they send a "goto" call at
 * the requested time, and MilestonePlaybackInputStream parses each image reply header, passes the
 * header and content bytes on, then sends the next "goto" call timed by playback type and speed.
 * setVideoSocket must be called before makeVideoStream, which returns null otherwise. The inner
 * classes share the outer socket and playback params.
 */
package com.tridium.xprotect.messages;

import com.tridium.videoDriver.enums.BPlaybackTypeEnum;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.videoStream.BIVideoSource;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.IVideoStream;
import com.tridium.xprotect.camera.BXProtectCamera;
import com.tridium.xprotect.camera.BXProtectCameraDeviceId;
import com.tridium.xprotect.util.XProtectTcpUtil;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Clock;

public class XProtectVideoStreamReq
    extends XProtectReq
{
  public Object getTag()
  {
    return "VideoStream";
  }
  
  /**
   * The id is drawn from the camera on the first call and reused after that; -1 marks it as
   * unassigned, and setRequestId replaces it.
   */
  public int getRequestId()
  {
    if (requestId == -1)
    {
      requestId = BXProtectCamera.getNextVideoRequestId();
    }
    return requestId;
  }
  
  public void setRequestId(int id)
  {
    requestId = id;
  }
  
  public String getMilestoneCameraId()
  {
    return ((BXProtectCameraDeviceId) getMilestoneCamera().get("videoDeviceId")).getCameraId();
  }
  
  /**
   * Skips the reply by sliding a four-byte window until it holds two adjacent LFs or CRLFCRLF, so
   * the next byte read is the first one after the blank line. If the stream ends first, an
   * EOFException is thrown.
   */
  public void consumeXmlReply(InputStream in)
      throws IOException
  {
    int i1 = in.read();
    int i2 = in.read();
    int i3 = in.read();
    int i4 = in.read();
    while (!((i1 == '\n') && (i2 == '\n'))
        && !((i2 == '\n') && (i3 == '\n'))
        && !((i3 == '\n') && (i4 == '\n'))
        && !((i1 == '\r') && (i2 == '\n') && (i3 == '\r') && (i4 == '\n')))
    {
      i1 = i2;
      i2 = i3;
      i3 = i4;
      i4 = in.read();
      if (i4 == -1)
      {
        throw new EOFException("End of input stream before the end of the XML reply.");
      }
    }
  }
  
  public void setVideoSocket(Socket socket)
  {
    videoSocket = socket;
  }
  
  /**
   * Playback streams keep their input stream in a field so that
   * MilestonePlaybackStream.getInputStream can return it. Any IOException is rethrown unchecked.
   */
  public IVideoStream makeVideoStream()
  {
    if (videoSocket == null)
    {
      return null;
    }

    if (getPlaybackParams().getPlaybackType() == BPlaybackTypeEnum.live)
    {
      try
      {
        return new MilestoneLiveVideoStream();
      }
      catch(IOException e)
      {
        e.printStackTrace();
        throw new BajaRuntimeException(e);
      }
    }
    else
    {
      try
      {
        playbackInputStream = new MilestonePlaybackInputStream();
      }
      catch(IOException e)
      {
        e.printStackTrace();
        throw new BajaRuntimeException(e);
      }
      return new MilestonePlaybackStream();
    }
  }
  
  
  /**
   * Maps compression to a quality percentage: none gives 100, low 66, medium 33 and high 0. Any
   * other value throws.
   */
  protected String getMilestoneCompressionRate()
  {
    BVideoCompressionEnum comp = playbackParams.getCompression();
    if (comp == BVideoCompressionEnum.none)
    {
      return "100";
    }

    if (comp == BVideoCompressionEnum.low)
    {
      return "66";
    }
    if (comp == BVideoCompressionEnum.medium)
    {
      return "33";
    }
    if (comp == BVideoCompressionEnum.high)
    {
      return "0";
    }
    throw new IllegalStateException("Unrecognized videoCompressionEnum: " + comp);
  }
  
  /**
   * Any frame rate other than high, medium or low falls back to "full".
   */
  protected String getMilestoneFrameRate()
  {
    BVideoFrameRateEnum frameRate = getPlaybackParams().getFrameRate();
    if (frameRate == BVideoFrameRateEnum.high)
    {
      return "full";
    }
    else if (frameRate == BVideoFrameRateEnum.medium)
    {
      return "medium";
    }
    else if (frameRate == BVideoFrameRateEnum.low)
    {
      return "low";
    }
    return "full";
  }
  
  
  
  
  
  /**
   * Returns each frame's buffered header bytes first, then exactly Content-length bytes from the
   * socket. When they are used up it sends the next "goto" call, so the following read parses a
   * new header. Once paused, every read returns -1.
   */
  public class MilestonePlaybackInputStream
      extends InputStream
  {
    public MilestonePlaybackInputStream()
        throws IOException
    {
      videoSocketInput = videoSocket.getInputStream();
      headerBuf = new ByteBuffer();
    }
    
    
    
    public int read(byte[] b) 
        throws IOException
    {
      return read(b, 0, b.length);
    }
    
    /**
     * A single call returns either header bytes or content bytes, never both, so it can return
     * fewer than len bytes.
     */
    public int read(byte[] b, int off, int len) 
        throws IOException
    {
      if (paused)
      {
        return -1;
      }
      if (headerBuf.available() > 0)
      {
        return headerBuf.read(b, off, len);
      }
      if (remainingContentBytes > 0)
      {
        int ret = videoSocketInput.read(b, off, len);
        if (ret > 0)
        {
          remainingContentBytes -= ret;
          // Request the next image frame once the current one has been fully read.
          if (remainingContentBytes <= 0)
          {
            requestNextFrame();
          }
        }
        else
        {
          // A socket read that yields no bytes also sends a new frame request.
          requestNextFrame();
        }
        return ret;
      }
      else
      {
        // A remaining count of 0 or -1 means the previous frame is finished, so the next header is
        // parsed into headerBuf before any bytes are returned.
        readVideoFrameHeader();
        return headerBuf.read(b, off, len);
      }
    }
    
    
    
    
    public int read()
        throws IOException
    {
      if (paused)
      {
        return -1;
      }
      if (headerBuf.available() > 0)
      {
        return headerBuf.read();
      }
      if (remainingContentBytes > 0)
      {
        remainingContentBytes--;
        int ret = videoSocketInput.read();
        if ((ret != -1) && (remainingContentBytes == 0))
        {
          requestNextFrame();
        }
        return ret;
      }
      else
      {
        readVideoFrameHeader();
        return headerBuf.read();
      }
    }
    
    
    

    /**
     * Computes the next frame time from the Current, Next and Prev header times and the speed
     * ordinal, then sends a "goto" call. Modes other than normal play are held to at least 100
     * ticks per request. Pause sends nothing, and any other type throws.
     */
    public void requestNextFrame()
        throws IOException
    {
      String reqXml;
      long newFrameMillis;
      long timeBeforeSendingReq = -1;
      
      long minPlaybackTicks = 100;

      // On the first call, stepping starts from the current frame time.
      if (lastRequestedMillis == -1)
      {
        lastRequestedMillis = frameMillis;
      }
      
      timeBeforeSendingReq = Clock.ticks();
      
      // Play
      if (getPlaybackParams().getPlaybackType() == BPlaybackTypeEnum.play)
      {
        // The request is at least 100 ms past the current frame, or at Next if that is later. For
        // example, current 5000 and Next 5040 give 5100, while Next 5200 gives 5200.
        newFrameMillis = frameMillis + minPlaybackTicks;
        if (newFrameMillis < nextFrameMillis)
        {
          newFrameMillis = nextFrameMillis;
        }
        
        // This tick is read in readVideoFrameHeader to pace normal play, which is why the minimum
        // request spacing is zeroed here.
        ticksBeforeRequestingFrameInPlaybackMode = Clock.ticks();
        // Normal play is paced in readVideoFrameHeader instead.
        minPlaybackTicks = 0;
      }

      // Fast Forward
      else if (getPlaybackParams().getPlaybackType() == BPlaybackTypeEnum.fastFwd)
      {
        // The speed ordinal indexes the ten-entry step array. For example, ordinal 4 steps 1000 ms
        // forward, or to Next if Next is further.
        newFrameMillis = frameMillis + FFWD_RWD_FACTOR_ARRAY[getPlaybackParams().getPlaybackSpeed().getOrdinal()];
        if (newFrameMillis < nextFrameMillis)
        {
          newFrameMillis = nextFrameMillis;
        }
      }
      
      // Slow Forward
      else if (getPlaybackParams().getPlaybackType() == BPlaybackTypeEnum.slowFwd)
      {
        // Steps are taken from the last requested time rather than the returned frame time, so
        // steps smaller than the recording's frame spacing still add up. The request jumps to Next
        // only when it would fall more than 2000 ms short. For example, last 10000 at ordinal 0
        // gives 10090, but with Next at 13000 the gap of 2910 moves it to 13000.
        newFrameMillis = lastRequestedMillis + SLOW_FWD_RWD_FACTOR_ARRAY[getPlaybackParams().getPlaybackSpeed().getOrdinal()];
        if (newFrameMillis < nextFrameMillis)
        {
          if ((nextFrameMillis - newFrameMillis) > 2000)
          {
            newFrameMillis = nextFrameMillis;
          }
        }
      }
      
      // Fast Backward
      else if (getPlaybackParams().getPlaybackType() == BPlaybackTypeEnum.fastRew)
      {
        // Mirrors fast forward, going back at least to Prev.
        newFrameMillis = frameMillis - FFWD_RWD_FACTOR_ARRAY[getPlaybackParams().getPlaybackSpeed().getOrdinal()];
        if (newFrameMillis > prevFrameMillis)
        {
          newFrameMillis = prevFrameMillis;
        }
      }
      
      // Slow Backward
      else if (getPlaybackParams().getPlaybackType() == BPlaybackTypeEnum.slowRew)
      {
        // Mirrors slow forward, going back by small steps and jumping to Prev only when the gap
        // exceeds 2000 ms.
        newFrameMillis = lastRequestedMillis - SLOW_FWD_RWD_FACTOR_ARRAY[getPlaybackParams().getPlaybackSpeed().getOrdinal()];
        if (newFrameMillis > prevFrameMillis)
        {
          if ((newFrameMillis - prevFrameMillis) > 2000)
          {
            newFrameMillis = prevFrameMillis;
          }
        }
      }
      
      // Pause
      else if (getPlaybackParams().getPlaybackType() == BPlaybackTypeEnum.pause)
      {
        paused = true;
        return;
      }
      
      else
      {
        throw new IllegalStateException("The program should not have flowed to this line of code.");
      }
      
      
      reqXml = getGotoReqXmlString(newFrameMillis);
      
      lastRequestedMillis = newFrameMillis;
      videoSocket.getOutputStream().write(reqXml.getBytes());
      videoSocket.getOutputStream().flush();
      long timeAfterSendingReq = Clock.ticks();
      // The elapsed tick count is treated as milliseconds by the sleep. For example, a send that
      // took 30 ticks sleeps 70. In play mode the minimum is 0, so this never sleeps.
      long timeShortfall = minPlaybackTicks - (timeAfterSendingReq - timeBeforeSendingReq);
      if (timeShortfall > 10)
      {
        try
        {
          Thread.sleep(timeShortfall);
        }
        catch(InterruptedException ie)
        {
          throw new InterruptedIOException("Interrupted while sleeping to simulate the real time Milestone video stream.");
        }
      }
    }
    
    
    /**
     * Reads up to and including a CR LF pair and copies every byte, terminators included, into
     * headerBuf so the consumer receives the exact header bytes. Bytes are cast straight to chars.
     * A blank line comes back as an empty string.
     */
    protected String readHeaderLine()
        throws IOException
    {
      StringBuffer sb = new StringBuffer();
      int i = videoSocketInput.read();
      int firstInt = i;
      int secondInt = -1;
      while (!((firstInt == '\n') && (secondInt == '\r')))
      {
        if (i == -1)
        {
          throw new EOFException("End of video input stream while reading line of text.");
        }
        headerBuf.write(i);
        sb.append((char) i);
        i = videoSocketInput.read();
        secondInt = firstInt;
        firstInt = i;
      }
      headerBuf.write(i);
      return sb.toString().trim();
    }
    
    
    

    /**
     * On the first call the loop stops at the first blank line. On later calls, lines are skipped,
     * blank ones included, until one starts with "ImageResponse", and then the loop stops at the
     * next blank line. Skipped lines are also buffered and returned to the reader.
     */
    public void readVideoFrameHeader()
        throws IOException
    {
      String headerLine;
      boolean contentSeen = false;
      contentLength = -1;
      remainingContentBytes = -1;
      
      headerLine = readHeaderLine();
      if (firstHeader)
      {
        contentSeen = true;
        firstHeader = false;
      }
      
      while (!contentSeen || ((headerLine != null) && (headerLine.length() > 0)))
      {    
        if (headerLine.startsWith("Content-length:"))
        {
          // "Content-length:" is 15 characters long, so "Content-length: 4096" gives 4096. A value
          // that is not a number throws NumberFormatException.
          contentLength = Integer.parseInt(headerLine.substring(15).trim());
          remainingContentBytes = contentLength; 
        }
        
        else if (!contentSeen && headerLine.startsWith("ImageResponse"))
        {
          contentSeen = true;
        }
        
        else if (headerLine.startsWith("Current:"))
        {
          frameMillis = Long.parseLong(headerLine.substring(8).trim());
        }
        else if (headerLine.startsWith("Next:"))
        {
          nextFrameMillis = Long.parseLong(headerLine.substring(5).trim());
        }
        else if (headerLine.startsWith("Prev:"))
        {
          prevFrameMillis = Long.parseLong(headerLine.substring(5).trim());
        }
        headerLine = readHeaderLine();
      }
      
      // Normal play sleeps 80% of the gap between the Prev and Current frames, minus the ticks
      // since the request, capped at 1000. For example, frames 39900 and 40000 with 20 ticks
      // elapsed sleep 64. With Prev still at its initial Long.MAX_VALUE the result is negative, so
      // there is no sleep.
      if ((getPlaybackParams().getPlaybackType() == BPlaybackTypeEnum.play)
          && (ticksBeforeRequestingFrameInPlaybackMode >= 0))
      {
        long minimumTicksToAchieveNormalPlaySpeed = 0;
        try
        {
          long elapsedTicks = Clock.ticks() - ticksBeforeRequestingFrameInPlaybackMode;
          minimumTicksToAchieveNormalPlaySpeed = frameMillis - prevFrameMillis - elapsedTicks;

          if (minimumTicksToAchieveNormalPlaySpeed > 1000)
          {
            minimumTicksToAchieveNormalPlaySpeed = 1000;
          }
          if (minimumTicksToAchieveNormalPlaySpeed > 10)
          {
            Thread.sleep(Math.round(minimumTicksToAchieveNormalPlaySpeed * 0.8));
          }
        }
        catch(InterruptedException ie)
        {
          throw new InterruptedIOException("Interrupted while sleeping to simulated Milestone playback timing.");
        }
      }
      // A header without Content-length throws IllegalStateException.
      if (contentLength == -1)
      {
        throw new IllegalStateException("Error reading milestone image header.");
      }
    }


    
    
    
    protected InputStream videoSocketInput;
    protected ByteBuffer headerBuf;
    protected int contentLength = -1;
    /**
     * A value of -1 or 0 means the next read must parse a header.
     */
    protected int remainingContentBytes = -1;
    protected long frameMillis = -1;
    protected long lastRequestedMillis = -1;
    /**
     * Starts at Long.MIN_VALUE so the forward clamps have no effect until a Next header arrives.
     */
    protected long nextFrameMillis = Long.MIN_VALUE;
    /**
     * Starts at Long.MAX_VALUE so the backward clamps have no effect until a Prev header arrives.
     */
    protected long prevFrameMillis = Long.MAX_VALUE;
    protected boolean paused = false;
    protected long ticksBeforeRequestingFrameInPlaybackMode = -1;
    protected boolean firstHeader = true;
    
    public long lastDelta = -1;
  }
  
  
  
  
  
  /**
   * Slow-mode step in ms per speed ordinal, from 90 at ordinal 0 down to 5 at ordinal 9.
   */
  public static final int[] SLOW_FWD_RWD_FACTOR_ARRAY = new int[] 
  {
    90,
    80,
    70,
    60,
    50,
    40,
    30,
    20,
    10,
    5
  };
  
  /**
   * Fast-mode step in ms per speed ordinal; ordinals above 9 throw ArrayIndexOutOfBoundsException.
   */
  public static final int[] FFWD_RWD_FACTOR_ARRAY = new int[] 
  {
    200,   // .2 sec
    400,   // .4 sec
    600,
    800,
    1000,  // 1 second
    3000,
    6000,  // 6 seconds
    60000,  // 1 minute
    120000, // 2 minutes
    240000 // 4 minutes
  };
  
  
  
  public class MilestonePlaybackStream
    implements IVideoStream
  {
    /**
     * Closes the socket without sending a stop call.
     */
    public void closeVideoStream()
        throws IOException
    {
      videoSocket.close();
    }

    public InputStream getInputStream()
    {
      return playbackInputStream;
    }
    
    public BPlaybackParams getPlaybackParams()
    {
      return XProtectVideoStreamReq.this.getPlaybackParams();
    }
  }
  
  
  public class MilestoneLiveVideoStream
    implements IVideoStream
  {
    public MilestoneLiveVideoStream()
        throws IOException
    {
      
    }
    
    /**
     * The finally block closes the socket even if sending the stop call fails.
     */
    public void closeVideoStream()
        throws IOException
    {
      try
      {
        videoSocket.getOutputStream().write(getStopLiveXml().getBytes("ASCII"));
        videoSocket.getOutputStream().flush();
      }
      finally
      {
        videoSocket.close();
      }
    }
    
    public InputStream getInputStream()
    {
      try
      {
        return videoSocket.getInputStream();
      }
      catch(IOException e)
      {
        throw new BajaRuntimeException(e);
      }
    }
    
    public BPlaybackParams getPlaybackParams()
    {
      return XProtectVideoStreamReq.this.getPlaybackParams();
    }
  }
  
  
  
  /**
   * Ends with CRLFCRLF, the blank line that marks the end of a method call. Unlike the stop and
   * goto calls, it uses the stable request id.
   */
  private String getLiveXml()
  {
    String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><methodcall><requestid>" + getRequestId() + "</requestid><methodname>live</methodname>";
    xml += "<attributes FrameRate=\"" + getMilestoneFrameRate() + "\"/>";
    xml += "</methodcall>\r\n\r\n";
    return xml;
  }
  
  
  private String getStopLiveXml()
  {
    String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><methodcall><requestid>" + BXProtectCamera.getNextVideoRequestId() + "</requestid><methodname>stop</methodname>";
    xml += "</methodcall>\r\n\r\n";
    return xml;
  }
  
  
  public String getGotoReqXmlString(long msec)
  {
    String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><methodcall><requestid>" + BXProtectCamera.getNextVideoRequestId() + "</requestid><methodname>goto</methodname>";
    xml += "<time>" + msec + "</time>";
    xml += "</methodcall>\r\n\r\n";
    return xml;
  }
  
  
  public byte[] getGotoReqXml(long msec)
  {
    return getGotoReqXmlString(msec).getBytes();
  }
  
  

  /**
   * A non-live request seeks to the playback time index in ms. getBytes uses the platform default
   * charset.
   */
  public byte[] toByteArray()
  {
    String xml;
    BPlaybackParams params = getPlaybackParams();
    if (params.getPlaybackType() == BPlaybackTypeEnum.live)
    {
      xml = getLiveXml(); 
      return xml.getBytes();      
      
    }
    else
    {
      long time = params.getTimeIndex().getMillis();
      return getGotoReqXml(time); 
    }
  }
  
  /**
   * Writes the same content as toByteArray and flushes, but does not close the stream; it always
   * returns false.
   */
  public boolean toOutputStream(OutputStream out)
  {
    String xml;
    PrintWriter pw = new PrintWriter(out);
    BPlaybackParams params = getPlaybackParams();
    if (params.getPlaybackType() == BPlaybackTypeEnum.live)
    {
      xml = getLiveXml(); 
      pw.write(xml);
      
    }
    else
    {
      long time = params.getTimeIndex().getMillis();
      xml = new String(getGotoReqXml(time));
      pw.write(xml);
    }
    
    pw.flush();
    return false;
  }
  
  
  /**
   * The cameraId and token arguments are not read; both values come from the camera source and its
   * DVR connection.
   */
  public String getLiveConnectXml(String cameraId, String token, boolean alwaysStdJpeg)
  {
    return XProtectTcpUtil.getCameraConnectXml(
        ((BXProtectCameraDeviceId) getMilestoneCamera().get("videoDeviceId")).getCameraId(),
        getMilestoneCamera().getXprotectDvr().getConnection().getAuthAttributes().getToken(),
        alwaysStdJpeg);
  }
  
  
  
  public void setPlaybackParams(BPlaybackParams params)
  {
    this.playbackParams = params;
  }
  public BPlaybackParams getPlaybackParams() { return playbackParams; }
  
  public void setVideoDestination(IVideoDestination dest)
  {
    this.videoDestination = dest;
  }
  public IVideoDestination getVideoDestination() { return (this.videoDestination); }
  
  public BIVideoSource getVideoSource() { return (this.videoSource); }
  public void setVideoSource(BIVideoSource source) { videoSource = source; }
  
  /**
   * A video source that is not a BXProtectCamera causes a ClassCastException.
   */
  public BXProtectCamera getMilestoneCamera() { return (BXProtectCamera) getVideoSource(); }


  
  private int requestId = -1;
  

  protected IVideoDestination videoDestination;
  protected BPlaybackParams playbackParams;
  protected BIVideoSource videoSource;
  protected Socket videoSocket;
  protected MilestonePlaybackInputStream playbackInputStream;
}
