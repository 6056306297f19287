/*
 * Opens a live video feed for an XProtect camera over raw TCP, and separately streams playback
 * video over HTTP. establishVideoFeed starts an EstablishVideoConnection thread, waits up to 30
 * seconds, then either hands the thread's socket to the request or tells the destination the
 * stream timed out. Whatever the outcome, it wakes any thread waiting on the request's monitor.
 * The thread runs a fixed handshake: connect to the image server, send the XML connect request,
 * parse the XML reply, send the request bytes, then read lines until "ImageResponse".
 * streamToDestination builds a query string from the playback parameters and wraps the HTTP
 * response body in a VideoStream for the destination.
 */
package com.tridium.xprotect.util;

import com.tridium.ndriver.comm.NMessage;
import com.tridium.ndriver.comm.http.HttpComm;
import com.tridium.ndriver.comm.http.HttpUtil;
import com.tridium.ndriver.comm.http.NHttpRequest;
import com.tridium.ndriver.comm.http.NHttpStream;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.VideoStream;
import com.tridium.xprotect.camera.BXProtectCamera;
import com.tridium.xprotect.camera.BXProtectCameraDeviceId;
import com.tridium.xprotect.messages.XProtectVideoStreamReq;
import com.tridium.xprotect.server.management.BXProtectManagementServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

import javax.baja.sys.BFacets;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

@SuppressWarnings({"WeakerAccess", "CallToThreadRun", "CallToThreadStartDuringObjectConstruction"})
public class XProtectVideoStreamUtil {


  // A null camera skips all connection work, but waiting threads are still notified.
  public static void establishVideoFeed(XProtectVideoStreamReq videoStreamReq, BXProtectCamera milestoneCamera)
    throws Exception
  {
    try
    {
      if (milestoneCamera != null)
      {
        EstablishVideoConnection evt =
          new EstablishVideoConnection(videoStreamReq, milestoneCamera);
        evt.start();

        /* only allow 30 seconds for video start
         */
        evt.join(30000L);
        // A thread still running after the 30 second join is interrupted. Its success flag stays
        // false unless it had already been set, so the timeout branch below runs.
        if (evt.isAlive())
        {
          evt.interrupt();
        }

        if (evt.success)
        {   // Video stream was established setup for streaming
          videoStreamReq.setVideoSocket(evt.liveVideoSocket);
        }
        else
        {   // The connection could not be established.
          videoStreamReq.getVideoDestination().videoStreamTimeout();
          // The socket may be null if the thread failed before or while connecting. It is closed
          // here because the request never takes ownership of it.
          if (evt.liveVideoSocket != null)
            evt.liveVideoSocket.close();
        }
      }
    }
    finally
    {   // A thread is waiting for status
      // The notify must hold the request's monitor; notifyAll without it would throw
      // IllegalMonitorStateException.
      synchronized (videoStreamReq)
      {
        videoStreamReq.notifyAll();
      }
    }
  }

  /**
   * This method connects to the specific messageServer's image server via TCP
   * and starts sending video data to the client.
   *
   */

  public static class EstablishVideoConnection
    extends Thread
  {
    public EstablishVideoConnection(XProtectVideoStreamReq videoStreamReq,
                             BXProtectCamera milestoneCamera)
    {
      // The thread name carries the camera id, so each feed's thread can be told apart.
      super("LiveVideo.Camera" + videoStreamReq.getMilestoneCameraId());

      this.videoStreamReq = videoStreamReq;
      this.milestoneCamera = milestoneCamera;
    }

    XProtectVideoStreamReq videoStreamReq;

    public BXProtectCamera milestoneCamera;

    Socket liveVideoSocket;

    OutputStream tcpOut;

    InputStream tcpIn;

    /**
     * Written by the worker thread and read by the caller after join. It is set true only when the
     * "ImageResponse" line arrives.
     */
    public boolean success;

    protected void establishTcpConnection()
      throws IOException
    {
      // The camera is leased before its videoDeviceId is read. That id supplies the host and port
      // of the server to connect to.
      milestoneCamera.lease();
      BXProtectCameraDeviceId videoDeviceId = (BXProtectCameraDeviceId) milestoneCamera.get("videoDeviceId");
      liveVideoSocket = new Socket(videoDeviceId.getServerId().getHostname(), videoDeviceId.getServerId().getPort());
      tcpOut = liveVideoSocket.getOutputStream();
      tcpIn = liveVideoSocket.getInputStream();
    }

    protected void sendMilestoneConnectReq()
      throws IOException
    {
      // Passed to getLiveConnectXml as always true in this path.
      boolean alwaysStdJpeg=true;


      milestoneCamera.lease();
      // The management server is leased as well, since its connection supplies the auth token
      // placed in the connect XML.
      milestoneCamera.getXprotectDvr().lease(3);
      String msgstr =
        videoStreamReq.getLiveConnectXml(((BXProtectCameraDeviceId) milestoneCamera.get("videoDeviceId")).getCameraId() ,
              milestoneCamera.getXprotectDvr().getConnection().getAuthAttributes().getToken(), alwaysStdJpeg);
      tcpOut.write(msgstr.getBytes());
      tcpOut.flush();
    }

    protected boolean receiveMilestoneConnectReply()
      throws Exception
    {
      // The reply is parsed as an XML document straight from the socket stream. A null root means
      // nothing was parsed and is reported as an exception.
      XParser parser = XParser.make(tcpIn);
      XElem root= parser.parse(false);
      if(root!=null)
      return XProtectTcpUtil.receiveMilestoneConnectReply(root);
      else
        throw new IllegalStateException("No reply from ImageServer!");
    }

    protected void sendMilestoneVideoReq()
      throws IOException
    {
      byte[] msg = videoStreamReq.toByteArray();
      tcpOut.write(msg);
      tcpOut.flush();
    }

    /**
     * Reads one byte at a time until a CR immediately followed by LF, or end of stream, and
     * returns the text read so far.
     */
    protected String readLineFromSocket()
      throws IOException
    {
      StringBuffer sb = new StringBuffer();
      int ret;
      int prevRet = -1;
      boolean foundCrLf = false;

      while (!foundCrLf)
      {
        ret = tcpIn.read();
        if (ret == -1)
          foundCrLf = true;
        else
        {
          sb.append((char) ret);
          foundCrLf = ret == '\n' && prevRet == '\r';
          prevRet = ret;
        }
      }
      String line = sb.toString();

      // Drops the last two characters when the line is longer than two. For "ImageResponse\r\n"
      // this leaves "ImageResponse". An immediate end of stream yields "".
      if (line.length() > 2)
        line = line.substring(0, line.length() - 2);

      return line;
    }

    protected boolean receiveMilestoneVideoRsp()
      throws IOException
    {
      String tcpInStr;

      // Header lines are skipped until "ImageResponse" is seen, or until an empty string comes
      // back, which is what end of stream gives.
      while ((tcpInStr = readLineFromSocket()) != null && tcpInStr.length() > 0 && !"ImageResponse".equals(tcpInStr))
        ;

      return "ImageResponse".equals(tcpInStr);
    }

    @Override
    public void run()
    {
      try
      {
        // The steps must run in this order. Each later step uses tcpOut or tcpIn set by
        // establishTcpConnection, and the server expects the connect exchange before the video
        // request.
        establishTcpConnection();
        sendMilestoneConnectReq();
        receiveMilestoneConnectReply();
        sendMilestoneVideoReq();

        if (receiveMilestoneVideoRsp())
        {
          success = true;
        }
        else
          success = false;
      }
      catch (SocketException e)
      {
        e.printStackTrace();
      }
      catch (Exception e)
      {
        success = false;
        e.printStackTrace();
      }
    }
  }


  // Only XProtectVideoStreamReq messages are handled; any other message type is ignored.
  // Exceptions are printed rather than rethrown.
  public static void sendStreamRequest(NMessage msg, BXProtectCamera cam)
  {
    if (msg instanceof XProtectVideoStreamReq)
    {

      try
      {
        establishVideoFeed((XProtectVideoStreamReq) msg, cam);

      }
      catch (Exception e)
      {
        e.printStackTrace();

      }
    }
  }


  private static class XProtectVideoStream extends VideoStream {
    NHttpStream hstream;
    XProtectVideoStream(BPlaybackParams req,InputStream in, NHttpStream hstream)
    {
      super(req,in);
      this.hstream = hstream;
    }

    /**
     * Closing the stream closes the underlying HTTP stream rather than only the input stream.
     */
    public void closeVideoStream()
      throws IOException {
      hstream.close();

    }
  }



  public static void streamToDestination(BXProtectCamera cam, BPlaybackParams playbackParams,
                                         IVideoDestination videoDestination) {
    BXProtectCameraDeviceId dev = (BXProtectCameraDeviceId) cam.getVideoDeviceId();
    streamToDestination(cam.getXprotectDvr(), dev.getCameraId(), playbackParams,videoDestination);
  }

  static void streamToDestination(BXProtectManagementServer xprotectDvr,
                                  String cameraId, BPlaybackParams playbackParams,
                                  IVideoDestination videoDestination) {
    try
    {
      BIpAddress addr = (BIpAddress) xprotectDvr.getAddress();
      HttpComm comm = null;
      String uri = makeUri(playbackParams);

      NHttpStream nhstream = comm.openStream(new NHttpRequest(addr, "GET", uri));

      BFacets rspHeader = HttpUtil.responseHeaderToFacets(nhstream);
      // The HTTP response headers are merged with the video facets into the playback parameters
      // before the stream is handed on.
      playbackParams.setHttpRspHeader(BFacets.make(playbackParams.getVideoFacets(), rspHeader));
      VideoStream vs = new XProtectVideoStream(playbackParams, nhstream.getInputStream(),nhstream);
      videoDestination.receiveVideoStream(vs);
    }
    catch (Exception e)
    {
      // Any failure is rethrown unchecked with the original cause attached.
      throw new BajaRuntimeException("Unable to establish stream", e);
    }
  }

  // Both branches append the resolution tag; only the format differs. High compression selects
  // mp4, and every other compression value selects jfif.
  static void addCommonParametersToUrl(StringBuffer sb, BPlaybackParams playbackParams) {
    // e.g. &res=L&format=jfif
    if (playbackParams.getCompression() == BVideoCompressionEnum.high)
    {
      sb.append("&res=").append(playbackParams.getResolution().getTag());
      sb.append("&format=mp4");
    }
    else
    {
      sb.append("&res=").append(playbackParams.getResolution().getTag());
      sb.append("&format=jfif");
    }
  }

  // A fixed rate of 30 is appended first. For high compression this gives
  // "&pps=30&res=<tag>&format=mp4".
  static String makeUri(BPlaybackParams playbackParams) {
    StringBuffer sb = new StringBuffer();
    sb.append("&pps=").append(30);

    addCommonParametersToUrl(sb,playbackParams);
    return sb.toString();
  }

}
