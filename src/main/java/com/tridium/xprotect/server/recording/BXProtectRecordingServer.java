/*
 * Represents a recording server under an XProtect management server, checking that it can be
 * reached and turning its motion events into camera point updates. descendantsStarted subscribes
 * the component to the network's poll and stopped unsubscribes it, and while subscribed doPoll
 * runs at pollFrequency. doPoll opens an event session once, keeps its id in fields shared across
 * polls, then fetches XML events and passes motion started or stopped ones to
 * processMotionDetectionEvent. doPing opens a TCP socket to the host and port in the id. Both
 * doPing and doPoll use the token from the management server's connection.
 */
package com.tridium.xprotect.server.recording;

import com.tridium.driver.util.DrUtil;
import com.tridium.nvideo.event.BVideoEventStatus;
import com.tridium.nvideo.recordingServer.BVideoRecordingServer;
import com.tridium.videoDriver.camera.BIVideoCamera;
import com.tridium.videoDriver.event.BVideoEvent;
import com.tridium.xprotect.BMilestoneXProtectNetwork;
import com.tridium.xprotect.camera.BXProtectCamera;
import com.tridium.xprotect.camera.BXProtectCameraDeviceId;
import com.tridium.xprotect.datatypes.BXProtectConnectionState;
import com.tridium.xprotect.datatypes.BXProtectEventTypesEnum;
import com.tridium.xprotect.event.BXProtectEventCameraExt;
import com.tridium.xprotect.event.BXProtectEventProxyExt;
import com.tridium.xprotect.server.management.BXProtectManagementServer;
import com.tridium.xprotect.soap.IMIPService;
import com.tridium.xprotect.util.WebProcessUtil;
import com.tridium.xprotect.util.XProtectTcpUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.net.Socket;

import javax.baja.control.BControlPoint;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.log.Log;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.xml.XElem;

/**
 * BXProtectRecordingServer represents an XProtect recording server.
 *
 */
public class BXProtectRecordingServer
  extends BVideoRecordingServer
{

  @Override
  public Type getNetworkType() {
    return BMilestoneXProtectNetwork.TYPE;
  }

  public BXProtectManagementServer getManagementServer() {
    // Walks up the parent chain; doPing, doPoll and processMotionDetectionEvent use the result
    // without a null check, so this server must sit beneath a management server.
    return (BXProtectManagementServer) DrUtil.getParent(this, BXProtectManagementServer.TYPE);
  }

  public BMilestoneXProtectNetwork getXProtectNetwork() {
    return (BMilestoneXProtectNetwork) DrUtil.getParent(this, BMilestoneXProtectNetwork.TYPE);
  }

// /////////////////////////////////////////////////////////////////
// Property: id
// /////////////////////////////////////////////////////////////////
    
  /** Slot for the <code>id</code> property. The id of this xprotect device. */
  public static final Property id = newProperty(0, 
                                                  new BXProtectRecordingServerId(), null);
  
  /** Get the id of this xprotect device. */
  public BXProtectRecordingServerId getId() {
    return (BXProtectRecordingServerId)get(id);
  }
  
  /** Set the id of this xprotect device. */
  public void setId(BXProtectRecordingServerId value) {
    set(id, value, null);
  }
  

// /////////////////////////////////////////////////////////////////
// Property: pollFrequency
// /////////////////////////////////////////////////////////////////
    
  /** Slot for the <code>pollFrequency</code> property. The frequency to poll. */
  public static final Property pollFrequency = newProperty(0, BPollFrequency.slow, null);
  
  /** Get the frequency to poll. */
  public BPollFrequency getPollFrequency() {
    return (BPollFrequency)get(pollFrequency);
  }
  
  /** Set the frequency to poll. */
  public void setPollFrequency(BPollFrequency value) {
    set(pollFrequency, value, null);
  }

  
  /**
   * Subscribing makes the network's poll call doPoll; the cast requires the parent network to be
   * an XProtect network.
   */
  public void descendantsStarted() throws Exception 
  {
    ((BMilestoneXProtectNetwork) getNetwork()).getPoll().subscribe(this);
    super.descendantsStarted();
  }    
  
  /**
   * Unsubscribing before super.stopped stops further doPoll calls once the component is stopped.
   */
  public void stopped() throws Exception
  {
      ((BMilestoneXProtectNetwork) getNetwork()).getPoll().unsubscribe(this);
      super.stopped();
  }
  
  /**
   * Only a first response line containing "HTTP/1.1 400" marks the ping ok; any other line, or a
   * closed stream giving null, fails it. An exception marks a failure with its message and is then
   * rethrown.
   */
  public void doPing() throws Exception 
  {
    // Declared outside the try so the finally block can close a socket left open by an exception.
    Socket s = null;
    try {
      s = new Socket(getId().getHostname(), getId().getPort());

      String connectString = getConnectString(getManagementServer().getConnection().getAuthAttributes().getToken());

      // The request is sent as ASCII bytes, then flushed before the reply line is read.
      s.getOutputStream().write(connectString.getBytes("ASCII"));
      s.getOutputStream().flush();
      String sResponse = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();

      if (sResponse != null && sResponse.contains("HTTP/1.1 400")) {
        pingOk();
      }
      else {
        super.pingFail("Recording Server Ping Failed.");
      }
      // Closing and nulling here keeps the finally block from closing the socket a second time.
      s.close();
      s = null;
    }
    catch (Exception e) {
      pingFail(e.getLocalizedMessage());
      throw e;
    }
    finally {
      if (s != null) s.close();
    }
  }

  public void doPoll() 
  {
    // Skipping the poll while disconnected leaves isPolled unchanged, so an existing session id is
    // reused once the connection returns.
    if (getManagementServer().getConnection().getConnectionState() != BXProtectConnectionState.connected) {
      Log.getLog("RecordingServerPoll").trace("Management Server not Connected");
      return;
    }

    IMIPService mipService = WebProcessUtil.getService();

    // The first poll, or the first after a failed poll, sets up a session filtered on the two
    // motion event ids; every later poll reuses that id.
    if (!isPolled)
    {
      sEventSessionId = "";
      sEventSessionId = mipService.setupPollConfigServer(getId().getId(), getManagementServer().getConnection().getAuthAttributes().getToken(),MOTION_STARTED_GUID,MOTION_STOPPED_GUID);
      isPolled = true;
    }
    String sPollResponse;
    try {
      sPollResponse = mipService.pollConfigServer(getId().getId(),sEventSessionId,getManagementServer().getConnection().getAuthAttributes().getToken());
    }
    catch (RuntimeException e) {
      // a failed poll (its session gone once the bridge restarted) sets up a new session on the next poll
      isPolled = false;
      throw e;
    }
    // The response is turned into bytes with the platform default charset before XML parsing.
    ByteArrayInputStream bis = new ByteArrayInputStream(sPollResponse.getBytes());
    try {
      XElem pollResponse = XProtectTcpUtil.getElem(bis,"root");
      
      if (pollResponse != null) {
        XElem[] events = pollResponse.elems("Events");
        for (int i=0; i< events.length; i++) {
          String sSourceId = events[i].elem("SourceId").text().toString();
          String sEventId = events[i].elem("EventId").text().toString();
          BAbsTime aTimeStamp = XProtectTcpUtil.getTime(events[i],"Timestamp");
          
          // The id comparison ignores case; events with any other EventId are dropped.
          if (sEventId.equalsIgnoreCase(MOTION_STARTED_GUID) || sEventId.equalsIgnoreCase(MOTION_STOPPED_GUID)) {
            processMotionDetectionEvent(sSourceId, sEventId,aTimeStamp);
          }
        }
      }
    } 
    catch (Exception e) {
      // Parse errors are only printed, so the session stays in use for the next poll.
      e.printStackTrace();
    }
  }
  
  /**
   * Scans every camera under the management server for one with valid status whose videoDeviceId
   * camera id equals sSourceId exactly (case-sensitive). Each point of that camera whose proxy has
   * the motionDetected type gets readOk with a fresh event stamped with the server's timestamp.
   * For example, if a started event matches a camera with two motionDetected points, both points
   * read motion started. The casts require every camera, events extension and proxy to be the
   * XProtect types.
   */
  public void processMotionDetectionEvent(String sSourceId, String sEventId, BAbsTime aTimeStamp) {
    BIVideoCamera[] cameras = getManagementServer().getCameras().getAllCameras();
    
    for (int i=0; i<cameras.length; i++) {
      BXProtectCamera camera = (BXProtectCamera) cameras[i];
      
      if (camera.getStatus().isValid()) {
        BXProtectCameraDeviceId cameraId = (BXProtectCameraDeviceId) camera.get("videoDeviceId");
        
        if (sSourceId.equals(cameraId.getCameraId())) {
          BXProtectEventCameraExt eventCamera = (BXProtectEventCameraExt) camera.getEvents();
          BControlPoint[] points = eventCamera.getPoints();
          for (int j=0; j<points.length; j++) {
            BXProtectEventProxyExt proxy = (BXProtectEventProxyExt) points[j].getProxyExt();
      
            if (proxy.getXprotectEventTypeEnum() == BXProtectEventTypesEnum.motionDetected) {
              if (sEventId.equalsIgnoreCase(MOTION_STARTED_GUID)) {
                BVideoEvent vEvent = BVideoEvent.makeMotionStarted();
                vEvent.setTimestamp(aTimeStamp);
                proxy.readOk(new BVideoEventStatus(vEvent));
          
              }
              else if (sEventId.equalsIgnoreCase(MOTION_STOPPED_GUID)) {
                BVideoEvent vEvent = BVideoEvent.makeMotionStopped();
                vEvent.setTimestamp(aTimeStamp);
                proxy.readOk(new BVideoEventStatus(vEvent));
      
              }
            }
          }
        }
      }  
    }
  }

  /*
   * get connect string for pinging recording server
   */
  private static String getConnectString(String token)
  {
    // The XML connect call is followed by CRLF CRLF, which ends the request before the reply is
    // read.
    String connect = "";
    connect += "<?xml version=\"1.0\" encoding=\"utf-8\"?><methodcall><methodname>connect</methodname></methodcall>";
    connect += "\r\n\r\n";
    return connect;
  }

  /**
   * Both fields are shared between doPoll runs: isPolled tells whether sEventSessionId holds a
   * live session id, and a failed poll clears isPolled.
   */
  boolean isPolled = false;
  String sEventSessionId = "";
  
  //////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////// 
    
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectRecordingServer.class);
  /**
   * These ids are sent when the event session is set up and are matched against each event's
   * EventId.
   */
  public static final String MOTION_STARTED_GUID = "6EB95DD6-7CCC-4BCE-99F8-AF0D0B582D77";
  public static final String MOTION_STOPPED_GUID = "6F55A7A7-D21C-4629-AC18-AF1975E395A2";
    
}
