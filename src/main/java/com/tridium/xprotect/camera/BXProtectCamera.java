package com.tridium.xprotect.camera;

import com.tridium.driver.util.DrUtil;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.ndriver.comm.tcp.TcpLinkLayer;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.camera.BVideoCamera;
import com.tridium.nvideo.camera.BVideoSourcePreferences;
import com.tridium.nvideo.datatypes.BVideoCameraInfo;
import com.tridium.util.EscUtil;
import com.tridium.videoDriver.alarm.BIVideoAlarmRecorder;
import com.tridium.videoDriver.enums.BVideoFocusEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoIrisEnum;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.enums.BVideoZoomEnum;
import com.tridium.videoDriver.event.BIVideoEventProvider;
import com.tridium.videoDriver.event.BVideoEventRecall;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.IVideoStream;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.xprotect.BMilestoneXProtectNetwork;
import com.tridium.xprotect.event.BXProtectEventCameraExt;
import com.tridium.xprotect.event.BXProtectVideoEventRecall;
import com.tridium.xprotect.messages.XProtectCameraPingReq;
import com.tridium.xprotect.messages.XProtectCameraPingRsp;
import com.tridium.xprotect.messages.XProtectMoveToPresetReq;
import com.tridium.xprotect.messages.XProtectPanTiltReq;
import com.tridium.xprotect.messages.XProtectVideoStreamReq;
import com.tridium.xprotect.messages.XProtectZoomReq;
import com.tridium.xprotect.server.management.BXProtectManagementServer;
import com.tridium.xprotect.util.WebProcessUtil;
import com.tridium.xprotect.util.XProtectVideoStreamUtil;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Camera under an XProtect management server. Ping, PTZ and preset moves go over a per-camera TCP
 * session on the network's link layer, addressed by the server host and port held in
 * videoDeviceId.
 */
public class BXProtectCamera extends BVideoCamera implements BIVideoAlarmRecorder, BIVideoEventProvider
{
  
  /**
  * This does most of the camera initialization as we have determined the value of <code>videoDeviceId</code>
  */
  public void videoCameraStarted() throws Exception
  {
    // Store-preset, iris and focus support are cleared before the superclass start runs, so they
    // are already off when it uses them. onFocusControl and onIrisControl do nothing, which
    // matches these flags.
    getPtzSupport().setSupportsStorePreset(false);
    getPtzSupport().setSupportsIris(false);
    getPtzSupport().setSupportsFocus(false);
    
    // The TCP session is opened on another thread after start, so opening the socket does not hold
    // up camera start. Failures there are only printed.
    super.videoCameraStarted();
    
    // start the tcp is session
    postAsync(new Runnable() { public void run() { startCameraTcpIsSession(); } });
  }
  
  /**
   * Cleanup is session.
   * @throws Exception to indicate that the operation failed.
   */
  public void stopped()
    throws Exception
  {
    super.stopped();
    // The session can still be null here if the async start has not run yet.
    if (cameraTcpIsSession != null) cameraTcpIsSession.stop();
  }

  /**
   * Set default preferred frame rate.
   * @throws Exception to indicate that the operation failed.
   */
  public void descendantsStarted()
    throws Exception
  {
    // Set default preferred frame rate
    BVideoSourcePreferences prefs = (BVideoSourcePreferences)get("videoPreferences");
    // Every time descendants start, the preferred frame rate is reset to high, replacing any
    // earlier value. This is skipped if no videoPreferences child exists.
    if (prefs != null)
    {
      prefs.setPreferredFrameRate(BVideoFrameRateEnum.high);
    }
  }

  /**
   * Gets the default for action parameters.
   * @param action The action being invoked.
   * @return The default parameter.
   */
  public BValue getActionParameterDefault(Action action)
  {
    // For the preset actions, the default argument is the first ordinal of the current preset
    // range. If the range has no ordinals, 0 is used.
    if (!action.equals(moveToPreset) && !action.equals(storePreset))
    {
      return super.getActionParameterDefault(action);
    }
    
    BEnumRange range = getPresetText();
    int[] ordinals = range.getOrdinals();
    int ordinal = (ordinals != null) && (ordinals.length != 0)? ordinals[0]: 0;
    return BDynamicEnum.make(ordinal, range);
  }

  /**
   * Ping the camera and, once connected, load its presets.
   */
  public void doPing()
    throws Exception
  {
    BXProtectCameraDeviceId id = (BXProtectCameraDeviceId)get(videoDeviceId);
    // The id and token are read before the try, so failures here propagate instead of calling
    // pingFail.
    XProtectCameraPingReq req = new XProtectCameraPingReq(id.getCameraId(), getXprotectDvr().getConnection().getAuthAttributes().getToken(), true);
    
    req.setAddress(new BIpAddress(id.getServerId().getHostname(), id.getServerId().getPort()));
    
    boolean connectedToCamera = false;
    try
    {
      XProtectCameraPingRsp rsp = (XProtectCameraPingRsp)getCameraTcpIsSession().sendRequest(req);
      rsp.fromInputStream(rsp.in);
      // This flag is set only after the response has parsed, so a failure in the preset fetch
      // gives its own pingFail message.
      connectedToCamera = true;
      // Presets are loaded before pingOk, so a camera that answers but whose presets fail still
      // ends in pingFail.
      doGetPresetList();
      pingOk();
    }
    catch (Exception e)
    {
      if (connectedToCamera )
        pingFail("Connected to camera. Unable to get camera presets. " + e.getLocalizedMessage());
      else
        pingFail(e.getLocalizedMessage());
    }
  }

  public void pingOk()
  {
    super.pingOk();

  }
  
  
  public void pingFail(String reason)
  {
    super.pingFail(reason);
  }
  
  /**
   * The expected reply to this is a String of presets that look like: 
   * 'home; up; preset 1; preset 2;' etc
   */
  public void doGetPresetList()
  {
    // The preset list comes from the native web process service and not from the camera TCP
    // session.
    String presetList = WebProcessUtil.getService().getPresets(((BXProtectCameraDeviceId)get(videoDeviceId)).getCameraId());
    // An empty reply keeps the previous presetText. For example, "home; up; preset 1; preset 2;"
    // splits into home, up, preset 1 and preset 2, and split drops the trailing empty entry.
    if (!presetList.equals(""))  
      setPresetText(BEnumRange.make(presetList.trim().split("; *")));
  }
  
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Property "videoDeviceId"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code videoDeviceId} property.
   * Video device id.
   */
  public static final Property videoDeviceId = newProperty(0, new BXProtectCameraDeviceId(), SfUtil.incl("ed"));
  
  
  /**
   * Range facets for fastSpeed: 0 to 15, where 15 is the fastest.
   */
  private static BFacets sf = BFacets.make("min",BInteger.make(0),"max", BInteger.make(15));
  
  //////////////////////////////////////////////////////////////////
  // Property "ptzSupport"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code ptzSupport} property.
   * PTZ support.
   * @see #getPtzSupport
   * @see #setPtzSupport
   */
  public static final Property ptzSupport = newProperty(0, new BXProtectCameraInfo(), SfUtil.incl("ed.un"));
  
  //////////////////////////////////////////////////////////////////
  // Property "fastSpeed"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code fastSpeed} property.
   * Pan tilt fast speed.  This is a value between 0-15
   * with 15 being fastest.
   * @see #getFastSpeed
   * @see #setFastSpeed
   */
  public static final Property fastSpeed = newProperty(0, 10,SfUtil.incl("ed.un",sf));
  
  
  public static final Property events = newProperty(0, new BXProtectEventCameraExt(), null);

  //////////////////////////////////////////////////////////////////
  // Property "eventRecaller"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code eventRecaller} property.
   * Event Recaller.
   * @see #getEventRecaller
   * @see #setEventRecaller
   */
  public static final Property eventRecaller = newProperty(6, new BXProtectVideoEventRecall(), null);  

  //////////////////////////////////////////////////////////////////
  // Property "presetText"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code presetText} property.
   * Preset names as reported by the device.
   * @see #getPresetText
   * @see #setPresetText
   */
  public static final Property presetText = newProperty(Flags.READONLY, BEnumRange.make(new String[] { EscUtil.slot.escape("???") }), null);
  
  //////////////////////////////////////////////////////////////////
  // Action "getPresetList"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code getPresetList} action.
   * Get preset list.
   * @see #getPresetList()
   */
  public static final Action getPresetList = newAction(0, null);
  
  //////////////////////////////////////////////////////////////////
  // Action "moveToPreset"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code moveToPreset} action.
   * Move to preset.
   * @see #moveToPreset(BValue)
   */
  public static final Action moveToPreset = newAction(20, BDynamicEnum.make(0, (BEnumRange)presetText.getDefaultValue()), null);
  
  //////////////////////////////////////////////////////////////////
  // Action "storePreset"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code storePreset} action.
   * Store preset.
   * @see #storePreset(BValue)
   */
  public static final Action storePreset = newAction(20, BDynamicEnum.make(0, (BEnumRange)presetText.getDefaultValue()), null);
  
  
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Get the {@code ptzSupport} property.
   * PTZ support.
   * @see #ptzSupport
   */
  public BVideoCameraInfo getPtzSupport() { return (BVideoCameraInfo)get(ptzSupport); }
  
  /**
   * Set the {@code ptzSupport} property.
   * PTZ support.
   * @see #ptzSupport
   */
  public void setPtzSupport(BVideoCameraInfo v) { set(ptzSupport, v, null); }
  

  /**
   * Get the {@code fastSpeed} property.
   * Pan tilt fast speed.
   * @see #fastSpeed
   */
  public int getFastSpeed() { return getInt(fastSpeed); }
  
  /**
   * Set the {@code fastSpeed} property.
   * Pan tilt fast speed.
   * @see #fastSpeed
   */
  public void setFastSpeed(int v) { setInt(fastSpeed, v, null); }
  
  
  /**
   * Get the {@code events} property.
   * Xprotect point list under camera containing events.
   * @see #events
   */
  public BPointDeviceExt getEvents() { return (BPointDeviceExt)get(events); }
  
  /**
   * Set the {@code events} property.
   * Xprotect point list under camera containing events.
   * @see #events
   */
  public void setEvents(BPointDeviceExt v) { set(events, v, null); }

  /**
   * Get the {@code eventRecaller} property.
   * Event Recaller.
   * @see #eventRecaller
   */
  public BVideoEventRecall getEventRecaller() { return (BVideoEventRecall)get(eventRecaller); }  

  /**
   * Set the {@code eventRecaller} property.
   * Event Recaller.
   * @see #eventRecaller
   */
  public void setEventRecaller(BVideoEventRecall v) { set(eventRecaller, v, null); } 


  /**
   * Get the {@code presetText} property.
   * Preset names as reported by the device.
   * @see #presetText
   */
  public BEnumRange getPresetText() { return (BEnumRange)get(presetText); }
  
  /**
   * Set the {@code presetText} property.
   * Preset names as reported by the device.
   * @see #presetText
   */
  public void setPresetText(BEnumRange v) { set(presetText, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // Actions
  //////////////////////////////////////////////////////////////////
  
  /**
   * Get preset list.
   */
  public void getPresetList() { invoke(getPresetList, null, null); }
  
  /**
   * Move to preset.
   * @param preset Preset to move to.
   */
  public void moveToPreset(BValue preset) { invoke(moveToPreset, preset, null); }
  
  /**
   * Store preset.
   * @param preset Preset to store.
   */
  public void storePreset(BValue preset) { invoke(storePreset, preset, null); }
  
  
  public Type getType() { return TYPE; }
  
  public static final Type TYPE = Sys.loadType(BXProtectCamera.class);
  
  /**
   * States of MilestoneTcpSession. Only SESSION_ACTIVE counts as usable in isActive.
   */
  static final int SESSION_INIT = 0;
  static final int SESSION_STARTING = 1;
  static final int SESSION_ACTIVE = 2;
  static final int SESSION_FAULT = 4;
  static final int SESSION_STOPPED = 5;
  
 
  private MilestoneTcpSession cameraTcpIsSession;
  
  protected static int videoRequestId = 1;

  /**
   * Get session id for VideoRead messages
   */
  public static synchronized int getNextVideoRequestId()
  {
    // The counter is static, so all cameras share it. It returns 1 first and goes negative after
    // Integer.MAX_VALUE.
    return videoRequestId++;
  }
  
  public synchronized void startCameraTcpIsSession()
  {
    try
    {
      // An active session is kept as is. Otherwise a new session object replaces the current one.
      if (cameraTcpIsSession != null && cameraTcpIsSession.isActive()) return;
      
      BXProtectCameraDeviceId id = (BXProtectCameraDeviceId)get(videoDeviceId);
      cameraTcpIsSession = new MilestoneTcpSession(new BIpAddress(id.getServerId().getHostname(), id.getServerId().getPort()));
      cameraTcpIsSession.start();
    }
    catch (Exception e)
    {
      // Start errors are only printed. The session is left with state SESSION_FAULT.
      e.printStackTrace();
    }
  }
  
  private TcpLinkLayer link() { 
    return ((TcpLinkLayer)getXProtectNetwork().tcpComm().getLinkLayer()); 
  }


  /**
  * Called when a link socket is terminated; notifies the camera session if it
  * owns that socket.
  */
 public void socketTerminated(BIpAddress adr, boolean toRetry) 
 {   
   int id = adr.getSessionId();

   // A negative session id belongs to no link session and is ignored.
   if (id < 0)
   {
     return;
   }
   
   // Only a termination of the socket owned by this camera's session is acted on. getLinkSessionId
   // returns -1 when there is no address, so it never matches here.
   if (this.cameraTcpIsSession.getLinkSessionId() == id)
   {
     cameraTcpIsSession.sessionTerminated();
   }
 }
 
 /**
  * This getter creates the session on first use and restarts it when it is not active. An
  * exception from that restart reaches the caller.
  */
 public synchronized MilestoneTcpSession getCameraTcpIsSession() throws Exception
 {
   if (cameraTcpIsSession == null)
   {
     startCameraTcpIsSession();
   }
   
   if (!cameraTcpIsSession.isActive())
   {
     cameraTcpIsSession.start();
   }
   
  return cameraTcpIsSession;  
 }
 
 public NComm tcpcomm()
  {
    return getXProtectNetwork().tcpComm();
  }
 
 public BMilestoneXProtectNetwork getXProtectNetwork()
 {   
   return (BMilestoneXProtectNetwork)DrUtil.getParent(this, BMilestoneXProtectNetwork.TYPE);
 }
 




  /**
   * Gets the network type.
   * @return The network type.
   */
  public Type getNetworkType()
  {
    return BMilestoneXProtectNetwork.TYPE;
  }

  /**
   * Gets the force move to preset action.
   * @return The force move to preset action.
   */
  public Action getMoveToPresetAction()
  {
    return moveToPreset;
  }

  /**
   * Gets the force store preset action.
   * @return The force store preset action.
   */
  public Action getStorePresetAction()
  {
    return storePreset;
  }

  /**
   * Gets the camera's current time.
   * @return The camera time, or null if not supported.  If null
   *         is returned, the camera node will use it's own time.
   */
  public BAbsTime getCameraTime()
  {
    try
    {
      // The station clock is used rather than asking the camera for its time.
      return BAbsTime.now();
    }
    catch (Exception e)
    {
    }

    return null;
  }

  public void onMove(BVideoPanTiltEnum panTilt) 
  {    
    // For none, nothing is sent to the camera.
    if (panTilt != BVideoPanTiltEnum.none)
    {
      try
      {
        getCameraTcpIsSession().sendMessage(new XProtectPanTiltReq(panTilt));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public void onZoom(BVideoZoomEnum zoom) 
  {
    if (zoom != BVideoZoomEnum.none)
    {
      try
      {
        getCameraTcpIsSession().sendMessage(new XProtectZoomReq(zoom));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public void onFocusControl(BVideoFocusEnum focusMode) 
  {
  }

  public void onIrisControl(BVideoIrisEnum irisMode) 
  {
  }

  public void doMoveToPreset(BValue value)
  {
    try
    {
      // The value must be a BDynamicEnum. Unlike onMove and onZoom, a failure is rethrown so the
      // action caller sees it.
      getCameraTcpIsSession().sendMessage(new XProtectMoveToPresetReq((BDynamicEnum)value));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw new BajaRuntimeException(e);
    }
  }
  
  public void doStorePreset(BValue value)
  {
    // $TODO: implement
  }

  public IVideoDecoder makeVideoDecoder(BPlaybackParams params)
  {
    // An MJPEG decoder is returned whatever the playback params are.
    return new XProtectMjpegVideoDecoder();
  }

  public void initPlaybackParams(BPlaybackParams params, IVideoSession session)
  {
  }
  
  /**
   * Returns the linked Xprotect DVR object in which this camera exists.
   */
  public BXProtectManagementServer getXprotectDvr()
  {
    return (BXProtectManagementServer)DrUtil.getParent(this, BXProtectManagementServer.TYPE);
  }
   
   /**
   * Streams video to a destination.
   * @param params The playback parameters.
   * @param callback The destination to stream to.
   */
  public void streamToDestination(
    BPlaybackParams params, IVideoDestination callback)
  {
    XProtectVideoStreamReq req = new XProtectVideoStreamReq();
    req.setVideoSource(this);
    req.setVideoDestination(callback);
    req.setPlaybackParams(params);
   
    // The request is sent before the stream is built from it. If no stream results, the callback
    // is never called.
    XProtectVideoStreamUtil.sendStreamRequest(req, this);
    IVideoStream stream = req.makeVideoStream();
    if (stream != null)
    {
      callback.receiveVideoStream(stream);
    }
  }
  
  /**
  * Alarm recording is not supported.
  */
   public void startRecordingAlarm(BAlarmRecord alarm)
  {
   // $TODO: implement
  }

  
  
/**
 * Inner class that uses the enclosing camera's videoDeviceId and the network link layer. A null
 * adr means no link session is open.
 */
public class MilestoneTcpSession
{
  BIpAddress adr;  
  int state = SESSION_INIT;
  String status = "";
  public MilestoneTcpSession(BIpAddress adr)
  {
    this.adr = adr;
  }
  
  synchronized void init() throws Exception
  {
    BXProtectCameraDeviceId id = (BXProtectCameraDeviceId)get(videoDeviceId);
    // After stop or termination adr is null, so it is rebuilt from the server host and port.
    if (adr == null) adr = new BIpAddress(id.getServerId().getHostname(), id.getServerId().getPort());
    // The link session id is stored in the address, and every message is addressed with it so the
    // link layer sends it over this session's socket.
    adr.setSessionId(link().createSession(adr));
  }
  
  /*
   * This is callback code caused by a socket termination and will happen on a 
   * separate driver thread
   */
  synchronized void sessionTerminated()
  {
    // When the session is terminated while active, it is reopened at once. Errors are dropped and
    // start leaves the state as SESSION_FAULT.
    if (state == SESSION_ACTIVE)
    {
      try
      {
        start();
      }
      catch (Exception e)
      {        
      }
    }
    else
    {
      adr = null;
      state = SESSION_STOPPED;
    }
  }
  
  synchronized void stop() throws Exception  
  {    
    // Stop does nothing when no link session is open, so calling it twice is harmless.
    if (adr == null) return;
    link().closeSession(adr.getSessionId());

    adr = null;
    state = SESSION_STOPPED;
  }
  
  
  public synchronized void sendMessage(NMessage msg) throws Exception
  {
    // The link session is opened here on demand without changing state, so messages can go out
    // while state is not SESSION_ACTIVE.
    if (adr == null) init();
    
    msg.setAddress(adr);
    getXProtectNetwork().tcpComm().sendMessage(msg);
  }
     
    
  public synchronized NMessage sendRequest(NMessage msg) throws Exception 
  {
    if (adr == null) init();
    
    msg.setAddress(adr);
    return getXProtectNetwork().tcpComm().sendRequest(msg);
  }
  
  
  public void restart() throws Exception
  {
    if (adr != null)
    {
      stop();
    }
    
    start();
  }


  public boolean isActive()
  {
    return state == SESSION_ACTIVE;
  }
  
  
  /**
   *  Start a session on the link layer.
   */
  synchronized void start() throws Exception
  {   
    try 
    {
      // The state stays SESSION_STARTING only while init runs. Any failure sets SESSION_FAULT and
      // rethrows.
      state = SESSION_STARTING;
      init();  // session id gets stored in ipaddress object.

      state = SESSION_ACTIVE;
    }
    catch (Exception e)
    {
      state = SESSION_FAULT;
      throw e;
    }    
  }
  
  synchronized int getLinkSessionId()
  { 
    // -1 means no link session. socketTerminated ignores negative ids.
    if (adr == null) return -1;
    return adr.getSessionId(); 
  }


 }

  
}
