package com.tridium.xprotect.server.management;

import com.tridium.ndriver.datatypes.BAddress;
import com.tridium.ndriver.poll.BINPollable;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.camera.BCameraDeviceExt;
import com.tridium.nvideo.camera.BVideoSourcePreferences;
import com.tridium.nvideo.datatypes.BNullVideoDeviceId;
import com.tridium.nvideo.display.BDisplayDeviceExt;
import com.tridium.nvideo.dvr.BVideoDvr;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.xprotect.BMilestoneXProtectNetwork;
import com.tridium.xprotect.camera.BXProtectCamera;
import com.tridium.xprotect.camera.BXProtectCameraDeviceExt;
import com.tridium.xprotect.datatypes.BXProtectEventTypesEnum;
import com.tridium.xprotect.event.BXProtectEventProxyExt;
import com.tridium.xprotect.server.recording.BXProtectRecordingServer;
import com.tridium.xprotect.server.recording.BXProtectRecordingServerDeviceExt;

import javax.baja.driver.util.BPollFrequency;
import javax.baja.nre.util.Array;
import javax.baja.sys.Action;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Management server device. It owns exactly one connection child and is subscribed to the network
 * poll between descendantsStarted and stopped. It keeps event proxies in lists by event type.
 */
public class BXProtectManagementServer
  extends BVideoDvr
  implements BINPollable
{
 
 

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "address"

  /**
   * Slot for the {@code address} property.
   */
  public static final Property address = newProperty(4, new BAddress(), null);

  //endregion Property "address"

  //region Property "displays"

  /**
   * Slot for the {@code displays} property.
   */
  public static final Property displays = newProperty(4, new BDisplayDeviceExt(), null);

  //endregion Property "displays"

  //region Property "videoDeviceId"

  /**
   * Slot for the {@code videoDeviceId} property.
   */
  public static final Property videoDeviceId = newProperty(4, new BNullVideoDeviceId(), null);

  //endregion Property "videoDeviceId"

  //region Property "connection"

  /**
   * Slot for the {@code connection} property.
   * @see #getConnection
   * @see #setConnection
   */
  public static final Property connection = newProperty(0, new BXProtectManagementConnection(), SfUtil.incl("ed.un"));

  /**
   * Get the {@code connection} property.
   * @see #connection
   */
  public BXProtectManagementConnection getConnection() { return (BXProtectManagementConnection)get(connection); }

  /**
   * Set the {@code connection} property.
   * @see #connection
   */
  public void setConnection(BXProtectManagementConnection v) { set(connection, v, null); }

  //endregion Property "connection"

  //region Property "pollFrequency"

  /**
   * Slot for the {@code pollFrequency} property.
   * @see #getPollFrequency
   * @see #setPollFrequency
   */
  public static final Property pollFrequency = newProperty(0, BPollFrequency.slow, null);

  /**
   * Get the {@code pollFrequency} property.
   * @see #pollFrequency
   */
  public BPollFrequency getPollFrequency() { return (BPollFrequency)get(pollFrequency); }

  /**
   * Set the {@code pollFrequency} property.
   * @see #pollFrequency
   */
  public void setPollFrequency(BPollFrequency v) { set(pollFrequency, v, null); }

  //endregion Property "pollFrequency"

  //region Property "multistreamPreferences"

  /**
   * Slot for the {@code multistreamPreferences} property.
   * @see #getMultistreamPreferences
   * @see #setMultistreamPreferences
   */
  public static final Property multistreamPreferences = newProperty(0, new BXProtectMultistreamPreferences(), null);

  /**
   * Get the {@code multistreamPreferences} property.
   * @see #multistreamPreferences
   */
  public BVideoSourcePreferences getMultistreamPreferences() { return (BVideoSourcePreferences)get(multistreamPreferences); }

  /**
   * Set the {@code multistreamPreferences} property.
   * @see #multistreamPreferences
   */
  public void setMultistreamPreferences(BVideoSourcePreferences v) { set(multistreamPreferences, v, null); }

  //endregion Property "multistreamPreferences"

  //region Property "cameras"

  /**
   * Slot for the {@code cameras} property.
   * @see #getCameras
   * @see #setCameras
   */
  public static final Property cameras = newProperty(0, new BXProtectCameraDeviceExt(), null);

  /**
   * Get the {@code cameras} property.
   * @see #cameras
   */
  public BCameraDeviceExt getCameras() { return (BCameraDeviceExt)get(cameras); }

  /**
   * Set the {@code cameras} property.
   * @see #cameras
   */
  public void setCameras(BCameraDeviceExt v) { set(cameras, v, null); }

  //endregion Property "cameras"

  //region Property "recordingServers"

  /**
   * Slot for the {@code recordingServers} property.
   * @see #getRecordingServers
   * @see #setRecordingServers
   */
  public static final Property recordingServers = newProperty(0, new BXProtectRecordingServerDeviceExt(), null);

  /**
   * Get the {@code recordingServers} property.
   * @see #recordingServers
   */
  public BXProtectRecordingServerDeviceExt getRecordingServers() { return (BXProtectRecordingServerDeviceExt)get(recordingServers); }

  /**
   * Set the {@code recordingServers} property.
   * @see #recordingServers
   */
  public void setRecordingServers(BXProtectRecordingServerDeviceExt v) { set(recordingServers, v, null); }

  //endregion Property "recordingServers"

  //region Action "activateUnsolicitedEvents"

  /**
   * Slot for the {@code activateUnsolicitedEvents} action.
   * @see #activateUnsolicitedEvents()
   */
  public static final Action activateUnsolicitedEvents = newAction(4, null);

  /**
   * Invoke the {@code activateUnsolicitedEvents} action.
   * @see #activateUnsolicitedEvents
   */
  public void activateUnsolicitedEvents() { invoke(activateUnsolicitedEvents, null, null); }

  //endregion Action "activateUnsolicitedEvents"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectManagementServer.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


  Array motion = new Array(BXProtectEventProxyExt.class);
  /**
   * The motion and camFail lists hold the proxies registered for motionDetected and cameraFail.
   * Other event types are not stored.
   */
  Array camFail= new Array(BXProtectEventProxyExt.class);
  
        

  /**
   * Casts the network to BMilestoneXProtectNetwork, so this device only works under that network
   * type. It subscribes before starting the rest of the tree.
   */
  @Override
  public void descendantsStarted() throws Exception{
	  ((BMilestoneXProtectNetwork)getNetwork()).getPoll().subscribe(this);
	  super.descendantsStarted();
  }
  
  @Override
  public void stopped() throws Exception
  {
    ((BMilestoneXProtectNetwork)getNetwork()).getPoll().unsubscribe(this);
      // Unsubscribes from the poll before the superclass stop runs.
      super.stopped();
  } 


  @Override
  public void changed(Property prop, Context cxt)
  {        
    // super.changed is skipped too while the component is not running.
    if (!isRunning())
    {
      return;
    }
    super.changed(prop, cxt);

    // Only a change to enabled acts, and only when it disagrees with the connected state. Enabling
    // while disconnected connects, and disabling while connected disconnects. The connecting state
    // counts as not connected: enabling then only reaches the in-progress guard, and disabling
    // then does nothing.
    if (prop == this.enabled && getEnabled() != this.getConnection().isConnected())
    {
      if (!this.getConnection().isConnected())
      {
        this.getConnection().connect();        
      }
      else
      if (this.getConnection().isConnected())
      {
        this.getConnection().disconnect();
      }
    }   
  } 
   

  /**
   * Runs the connect attempt on the caller's thread and skips it while one is in progress. A ping
   * while connected performs a fresh logout and login.
   */
  public void doPing()   
  {  
    if (this.getConnection().isConnecting())
    {      
      return; 
    }   
    this.getConnection().tryConnectSync(); 
  }

  /**
   * Poll cycles do no work for this device.
   */
  public void doPoll(){
  }

  @Override
  public Type getVideoCameraType()
  {
    return BXProtectCamera.TYPE;
  }

  @Override
  public Type getNetworkType()
  {
    return BMilestoneXProtectNetwork.TYPE;
  }

  @Override
  public Type getVideoRecordingServerType()
  {
      return BXProtectRecordingServer.TYPE;
  }

    /**
     * Stream to the incoming destination.
     *
     * @param params   a class containing the stream parameters and its destination
     */
  @Override
  public void streamToDestination(BPlaybackParams params, IVideoDestination sessionProxy) {
        
  }

    /**
     * Initialize the request parameters.
     *
     * @param params the container to use to initialize the params
     */
  @Override
  public void initPlaybackParams(BPlaybackParams params, IVideoSession session)
  {

  }

  @Override
  public boolean supportsMultistream() {
      return false;
  }

  @Override
  public IVideoDecoder makeVideoDecoder(BPlaybackParams params)
  {
      return null;
  }

  
  
  /**
   * Subscribers send event proxy exts to this server
   * for registration.  They are responsible for the accuracy of the
   * event types/sub-types passed.  The server assumes they are
   * valid.
   *
   */
  public void registerEventProxy(BXProtectEventProxyExt proxyExt, BXProtectEventTypesEnum type)
  { 
    // Event types are compared by reference. Types other than motionDetected and cameraFail are
    // ignored.
    if (type == BXProtectEventTypesEnum.motionDetected)
    {
      motion.add(proxyExt);
    }
    if (type == BXProtectEventTypesEnum.cameraFail)
    {
      camFail.add(proxyExt);
    }
  }

  /**
   * Unregister an event proxy ext for the given event type.
   */
  public void unregisterEventProxy(BXProtectEventProxyExt proxyExt, BXProtectEventTypesEnum type)
  {  
    // Mirrors registerEventProxy. Types other than the two tracked ones are ignored.
    if (type == BXProtectEventTypesEnum.motionDetected)
    {
      motion.remove(proxyExt);
    }
    if (type == BXProtectEventTypesEnum.cameraFail)
    {
      camFail.remove(proxyExt);
    } 
  }

  public void doActivateUnsolicitedEvents()
  {  
  }
}
