package com.tridium.xprotect;

import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.poll.BNPollScheduler;
import com.tridium.nvideo.BVideoNetwork;
import com.tridium.xprotect.comm.BXProtectTcpCommConfig;
import com.tridium.xprotect.server.management.BXProtectManagementConnection;
import com.tridium.xprotect.server.management.BXProtectManagementServer;
import com.tridium.xprotect.server.management.BXProtectManagementServerFolder;
import com.tridium.xprotect.util.WebProcessUtil;

import javax.baja.driver.BDevice;
import javax.baja.license.Feature;
import javax.baja.license.FeatureNotLicensedException;
import javax.baja.license.LicenseDatabaseException;
import javax.baja.log.Log;
import javax.baja.nre.util.Array;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * Video network whose devices are XProtect management servers. It starts a native web process when
 * the network starts and ends it when the service stops. Connect and disconnect are passed on to
 * each server's connection.
 */
public class BMilestoneXProtectNetwork extends BVideoNetwork
{
  protected static Log log = Log.getLog("xprotect.network");

  /**
   * Get the {@code poll} property.
   * Poll scheduler.
   * @see #poll
   */
  public BNPollScheduler getPoll() { return (BNPollScheduler)get(poll); }
  
  /**
   * Set the {@code poll} property.
   * Poll scheduler.
   * @see #poll
   */
  public void setPoll(BNPollScheduler v) { set(poll, v, null); }
  
  /**
   * Get the {@code nativeProcessPort} property.
   * Port of the native web process.
   * @see #nativeProcessPort
   */
  public int getNativeProcessPort() { return getInt(nativeProcessPort); }
  
  /**
   * Set the {@code nativeProcessPort} property.
   * Port of the native web process.
   * @see #nativeProcessPort
   */
  public void setNativeProcessPort(int v) { setInt(nativeProcessPort, v, null); } 

  /**
   * Get the {@code tcpRsConfig} property.
   * @see #tcpRsConfig
   */
  public BXProtectTcpCommConfig getTcpRsConfig() { return (BXProtectTcpCommConfig)get(tcpRsConfig); }
  
  /**
   * Set the {@code tcpRsConfig} property.
   * @see #tcpRsConfig
   */
  public void setTcpRsConfig(BXProtectTcpCommConfig v) { set(tcpRsConfig, v, null); }

  //////////////////////////////////////////////////////////////////
  // Actions
  //////////////////////////////////////////////////////////////////
  
  /**
   * Attempt to connect to all  of related XProtect DVR's.
   */
  public void connect() { invoke(connect, null, null); }
  
  /**
   * Attempt to disconnect from all XProtect DVR's.
   */
  public void disconnect() { invoke(disconnect, null, null); }

  /**
   * Restarts the native process that runs the Milestone SDK web services.
   * 
   */
  public void restartNativeProcess() { invoke(restartNativeProcess, null, null); }

  public Type getType() { return TYPE; }

  /**
   * Returns the name of the network for new videoDriver object names.
   * @return The name of the network.
   */
  public String getNetworkName() { return "XProtectNetwork"; }
  
  protected boolean useAutoManager() { return false; }
  
  /**
   * Gets the type of the folder that is automatically created under the device.
   * @return The automatic device folder type.
   */
  public Type getDeviceFolderType() { return BXProtectManagementServerFolder.TYPE; }
  
  /**
   * Gets the type of device that this network contains.
   * @return The device type that belongs under the network.
   * @see #getDeviceFolderType
   */
  public Type getDeviceType() { return BXProtectManagementServer.TYPE; }

  /**
   * Returns the license feature to be checked.
   * @return The license feature.
   */
  public final Feature getLicenseFeature()
  {
    // The parent is matched by its exact class name string, so a subclass of that parent type does
    // not match and falls through to the Milestone features.
    BComplex parent = getParent();
    if ((parent != null) && parent.getClass().getName().equals("com.tridium.remoteVideo.BRemoteVideoSource"))
    {
      return Sys.getLicenseManager().getFeature("Tridium", "remoteVideo");
    }

    // The milestoneCorporate feature is preferred. If looking it up throws either license
    // exception, the error is logged and milestoneVideo is tried instead.
    Feature milestoneCorporateFeature = null;
    try
    {
      milestoneCorporateFeature = Sys.getLicenseManager().getFeature("tridium", "milestoneCorporate");
    }
    catch (FeatureNotLicensedException fnle)
    {
      log.error("\"milestoneCorporate\" Feature Not LicensedException. Check for \"milestoneVideo\" License");
    }
    catch (LicenseDatabaseException lde)
    {
      log.error("\"milestoneCorporate\" Feature Not LicensedException. Check for \"milestoneVideo\" License");
    }

    if (milestoneCorporateFeature != null)
    {
      return milestoneCorporateFeature;
    }
    else
    {
      // Any exception from this last lookup is not caught here and reaches the caller.
      return Sys.getLicenseManager().getFeature("tridium", "milestoneVideo");
    }
  }
  
  /**
   * Overriden to fire automatically upon service startup. This is the starting of the milestone
   * web client SDK. Thereafter all else is client (this driver) based. 
   */
  public void videoNetworkStarted() throws Exception
  {
    // The process must be started before its port can be read, since checkProcessPort asks the
    // running process for its port.
    WebProcessUtil.startWebProcess();
    checkProcessPort();
  }
  
  
  /**
   * Override stopped to stop the external web process.
   * 
   */
  public void serviceStopped() throws Exception
  {
    // Only the native process is ended here. Server connections are not disconnected by this
    // method.
    WebProcessUtil.endWebProcess();
  }
  
  public void descendantsStarted() throws Exception
  { 
    // The initial connect of all servers happens here, and only while the network is not in fault.
    if (!isFault())
    {
      this.connect();
    }
  }
 
  
  /**
   * When the enabled property changes while running, connect or disconnect
   * the management server connections.
   * @param property The property whose value was changed
   * @param context The operation context.
   */
  public void changed(Property property, Context context)
  {
    // Before the network is running, changes are ignored and descendantsStarted does the first
    // connect.
    if (!isRunning()) return;
    
    if (property == enabled)
    {      
      if (getEnabled()) connect();
      else disconnect();
    }
  }
  
  /**
   * Method called when the connect action is invoked.
   */
  public void doConnect()
    throws Exception
  {
    // The connect action is invoked on every server's connection, whatever state that connection
    // is in.
    invokeOnConnections(BXProtectManagementConnection.connect, null, null);
  }
  
  /**
   * Method called when the disconnect action is invoked.
   */
  public void doDisconnect()
    throws Exception
  {
    invokeOnConnections(BXProtectManagementConnection.disconnect, null, null);    
  }
  
  /**
   * Method called when the restartNativeProcess action is invoked.
   * Disconnects from the servers, restarts the native process and reconnects
   * the servers that were connected before.
   */
  public void doRestartNativeProcess()
    throws Exception
  {
    // The list of connected servers has to be taken before doDisconnect. Afterwards no server
    // would report being connected, and none would be reconnected.
    BXProtectManagementServer[] servers = getConnectedServers();
    
    doDisconnect();
    // kill then start the native process
    WebProcessUtil.endWebProcess();
    WebProcessUtil.startWebProcess();
    // The port is read again after the restart because the new process reports its own port.
    checkProcessPort();
    
    for (int s = 0; s < servers.length; ++s)
    {
      // Only servers that were connected before the restart are reconnected. This loop also runs
      // when the port check has just failed.
      servers[s].getConnection().connect();
    }
  }
  
  /*
   * Every restart must check the process port. If -1, there is an error, and the driver 
   * cannot function. 
   * Otherwise store this to the process port property.
   */
  private void checkProcessPort()
  {
    int port = WebProcessUtil.getWebProcessPort();   
    
    // A port of -1 means the process failed. The property keeps its previous value, which is also
    // -1 until a port has been read, because the property is transient.
    if (port == -1)
    {
      // -1 indicates an error
      configFail(WebProcessUtil.getWebProcessFault());
    }
    
    else
    {
      setNativeProcessPort(port);
    }
  }
  
  private BXProtectManagementServer[] getConnectedServers()
  {
    BDevice[] devices = getDevices();
    Array connected = new Array(BXProtectManagementServer.class);
    
    for (int d = 0; d < devices.length; ++d)
    {
      // Every device is cast to BXProtectManagementServer, so any other device type under this
      // network throws ClassCastException.
      if (((BXProtectManagementServer)devices[d]).getConnection().isConnected())
      {
        connected.add(devices[d]);
      }
    }
    
    return (BXProtectManagementServer[])connected.trim();
  }
  
  private void invokeOnConnections(Action action, BValue arg, Context cx)
  {
    // The same action, argument and context are invoked on each server connection in device order.
    BDevice[] devices = getDevices();
    for (int d = 0; d < devices.length; ++d)
    {
      ((BXProtectManagementServer)devices[d]).getConnection().invoke(action, arg, cx);
    }
  }


  public NComm tcpComm() { return (NComm)getTcpRsConfig().comm(); }




  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Property "poll"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code poll} property.
   * Poll scheduler.
   * @see #getPoll
   * @see #setPoll
   */
  public static final Property poll = newProperty(0, new BNPollScheduler(), null);
  
  //////////////////////////////////////////////////////////////////
  // Property "nativeProcessPort"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Port of the native web process. */
  public static final Property nativeProcessPort = newProperty(Flags.READONLY | Flags.TRANSIENT, -1, null);
  
  //////////////////////////////////////////////////////////////////
  // Property "tcpRsConfig"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code tcpRsConfig} property.
   * @see #getTcpRsConfig
   * @see #setTcpRsConfig
   */
  public static final Property tcpRsConfig = newProperty(0, new BXProtectTcpCommConfig(), null);
  
  //////////////////////////////////////////////////////////////////
  // Action "connect"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code connect} action.
   * Attempt to connect to all  of related XProtect DVR's.
   * @see #connect()
   */
  public static final Action connect = newAction(2048, null);
  
  //////////////////////////////////////////////////////////////////
  // Action "disconnect"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code disconnect} action.
   * Attempt to disconnect from all XProtect DVR's.
   * @see #disconnect()
   */
  public static final Action disconnect = newAction(2052, null);
  
  //////////////////////////////////////////////////////////////////
  // Action "restartNativeProcess"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code restartNativeProcess} action.
   * Restarts the native process that runs the Milestone SDK web services.
   * 
   * @see #restartNativeProcess()
   */
  public static final Action restartNativeProcess = newAction(4, null);
  
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BMilestoneXProtectNetwork.class);

  public static Lexicon LEX = Lexicon.make(BMilestoneXProtectNetwork.class);
}
