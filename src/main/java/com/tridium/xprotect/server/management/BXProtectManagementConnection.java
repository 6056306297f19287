/*
 * Keeps a login session with a management server through the SOAP service from WebProcessUtil, as
 * the connection child of a BXProtectManagementServer. doConnect posts tryConnectSync to the
 * server's async queue. tryConnectSync checks that this component, the server and the network are
 * running, enabled and not faulted. It then validates the host and user name, logs out any old
 * session, logs in, and stores the returned token, URI and server id in authAttributes. Results go
 * to the parent server through configOk/pingOk or pingFail/configFail, and a Clock ticket
 * re-invokes connect before the token expires. originalState, captured at the start of each
 * attempt, tells connectOk and onError whether to fire connectionEvent.
 */
package com.tridium.xprotect.server.management;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.xprotect.datatypes.BXProtectAuthAttributes;
import com.tridium.xprotect.datatypes.BXProtectAuthConfig;
import com.tridium.xprotect.datatypes.BXProtectAuthType;
import com.tridium.xprotect.datatypes.BXProtectConnectionEvent;
import com.tridium.xprotect.datatypes.BXProtectConnectionState;
import com.tridium.xprotect.soap.IMIPService;
import com.tridium.xprotect.soap.LoginAttributes;
import com.tridium.xprotect.util.WebProcessUtil;

import java.net.MalformedURLException;
import java.net.URL;

import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.naming.ConfigurationException;
import javax.xml.soap.SOAPFault;
import javax.xml.ws.soap.SOAPFaultException;

import org.w3c.dom.Element;

public class BXProtectManagementConnection
  extends BComponent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "hostName"

  /**
   * Slot for the {@code hostName} property.
   * @see #getHostName
   * @see #setHostName
   */
  public static final Property hostName = newProperty(0, "", SfUtil.incl("ed"));

  /**
   * Get the {@code hostName} property.
   * @see #hostName
   */
  public String getHostName() { return getString(hostName); }

  /**
   * Set the {@code hostName} property.
   * @see #hostName
   */
  public void setHostName(String v) { setString(hostName, v, null); }

  //endregion Property "hostName"

  //region Property "auth"

  /**
   * Slot for the {@code auth} property.
   * @see #getAuth
   * @see #setAuth
   */
  public static final Property auth = newProperty(0, new BXProtectAuthConfig(), SfUtil.incl("ed.un"));

  /**
   * Get the {@code auth} property.
   * @see #auth
   */
  public BXProtectAuthConfig getAuth() { return (BXProtectAuthConfig)get(auth); }

  /**
   * Set the {@code auth} property.
   * @see #auth
   */
  public void setAuth(BXProtectAuthConfig v) { set(auth, v, null); }

  //endregion Property "auth"

  //region Property "connectionState"

  /**
   * Slot for the {@code connectionState} property.
   * @see #getConnectionState
   * @see #setConnectionState
   */
  public static final Property connectionState = newProperty(Flags.READONLY | Flags.TRANSIENT, BXProtectConnectionState.disconnected, null);

  /**
   * Get the {@code connectionState} property.
   * @see #connectionState
   */
  public BXProtectConnectionState getConnectionState() { return (BXProtectConnectionState)get(connectionState); }

  /**
   * Set the {@code connectionState} property.
   * @see #connectionState
   */
  public void setConnectionState(BXProtectConnectionState v) { set(connectionState, v, null); }

  //endregion Property "connectionState"

  //region Property "authAttributes"

  /**
   * Slot for the {@code authAttributes} property.
   * @see #getAuthAttributes
   * @see #setAuthAttributes
   */
  public static final Property authAttributes = newProperty(Flags.READONLY | Flags.TRANSIENT, new BXProtectAuthAttributes(), null);

  /**
   * Get the {@code authAttributes} property.
   * @see #authAttributes
   */
  public BXProtectAuthAttributes getAuthAttributes() { return (BXProtectAuthAttributes)get(authAttributes); }

  /**
   * Set the {@code authAttributes} property.
   * @see #authAttributes
   */
  public void setAuthAttributes(BXProtectAuthAttributes v) { set(authAttributes, v, null); }

  //endregion Property "authAttributes"

  //region Action "connect"

  /**
   * Slot for the {@code connect} action.
   * @see #connect()
   */
  public static final Action connect = newAction(0, null);

  /**
   * Invoke the {@code connect} action.
   * @see #connect
   */
  public void connect() { invoke(connect, null, null); }

  //endregion Action "connect"

  //region Action "disconnect"

  /**
   * Slot for the {@code disconnect} action.
   * @see #disconnect()
   */
  public static final Action disconnect = newAction(0, null);

  /**
   * Invoke the {@code disconnect} action.
   * @see #disconnect
   */
  public void disconnect() { invoke(disconnect, null, null); }

  //endregion Action "disconnect"

  //region Topic "connectionEvent"

  /**
   * Slot for the {@code connectionEvent} topic.
   * @see #fireConnectionEvent
   */
  public static final Topic connectionEvent = newTopic(0, null);

  /**
   * Fire an event for the {@code connectionEvent} topic.
   * @see #connectionEvent
   */
  public void fireConnectionEvent(BXProtectConnectionEvent event) { fire(connectionEvent, event, null); }

  //endregion Topic "connectionEvent"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectManagementConnection.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public boolean isParentLegal(BComponent comp)
  {
    // Limits placement to a management server, which lets getServer cast its parent.
    return (comp instanceof BXProtectManagementServer);
  }

  BXProtectManagementServer getServer()
  { 
    // Returns null when there is no parent; tryConnectSync checks for that before using the
    // server.
    return (BXProtectManagementServer)getParent(); 
  }
 
  @Override
  public void stopped()
    throws Exception
  {
    // Goes through the disconnect action so logout runs and the state and token data are reset
    // when the component stops.
    disconnect();
  }

  @Override
  public void changed(Property p, Context cx)
  {
    // Property changes that arrive while the component is not running are ignored.
    if (!this.isRunning())
    {
      return;
    }

    if (p == auth || p == hostName)
    {
      // A new host or new credentials while connected force a logout, then a fresh asynchronous
      // login with the new values.
      if (isConnected())
      {
        doDisconnect();
        doConnect();
      }
      else
      {
        // When not connected, only the stale token data is cleared and no connection attempt is
        // started.
        this.setAuthAttributes(new BXProtectAuthAttributes());  
      }
    }
  }

  public void doConnect()
  {
    // Runs the blocking SOAP calls on the server's async queue rather than on the caller's thread.
    getServer().postAsync
    (
      new Runnable()
      { 
        public void run()
        { 
          tryConnectSync(); 
        } 
      }
    ); 

  }

  public void doDisconnect()
  {
    if (isConnecting())
    {
      // This is only a warning, and the disconnect still goes ahead.
      System.out.println("Warning: Disconnect invoked while connecting?!");
    }
    // The pending reconnect is cancelled first so that the scheduled connect action cannot log in
    // again after this disconnect.
    cancelReconnect();
    try
    {  
      // Logout must run before the finally block resets the state, because getUri returns the
      // session URI only while connected.
      logout();  
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    finally
    {
      // The finally block runs on both the normal and the exception path, so state and auth
      // attributes are always reset.
      this.setConnectionState(BXProtectConnectionState.disconnected);  
      this.setAuthAttributes(new BXProtectAuthAttributes()); 
    } 
  }

  /**
   * Catches exceptions thrown by the
   * implementation.  On success, the connection will be in
   * a connected state.
   */
  public void tryConnectSync()
  {
    try
    {  
      // Captured before any early return so that connectOk and onError can compare against the
      // state before this attempt.
      originalState = getConnectionState();
      
      if (!this.isRunning())
      { 
        return; 
      }

      // Prevents overlapping attempts, for example a ping that arrives while a posted connect is
      // still running.
      if (isConnecting())
      { 
        return; 
      } 

      // A missing server or network counts as a configuration error. A disabled or faulted one
      // ends the attempt quietly and leaves the state unchanged.
      if (getServer() == null)
      {
          throw new ConfigurationException("Parent server is null");
      }

       
      if (!getServer().getEnabled())
      {
        return;
      }

      if (getServer().isFatalFault())
      {
        return;
      }

      if (getServer().getNetwork() == null)
      {
        throw new ConfigurationException("Parent network is null");
      }

      if (!getServer().getNetwork().getEnabled())
      {
        return;
      }

      if (getServer().getNetwork().isFault())
      {       
        return;
      }
      
      // Setting the state to connecting before the SOAP calls makes isConnecting, and through it
      // doPing, skip new attempts.
      setConnectionState(BXProtectConnectionState.connecting); 
      connectSync();  
    } 
    catch (SOAPFaultException s)
    {
      
      // This default reason is kept when no fault type can be read.
      String reason = "Unexpected exception on login: " + s.getMessage();

      // Grab the fault type
      SOAPFault  sf  = s.getFault();
      // For example, a Type text containing InvalidCredentialsMIPException gives "Invalid
      // Credentials", and an unlisted type X gives "Login exception: X".
      String faultType = tryFaultType(sf);
      
      //catch some documented exceptions
      if (faultType != null)
      {
        if (faultType.contains("InvalidCredentialsMIPException"))
        {
          reason = "Invalid Credentials";
        }
        else
        if (faultType.contains("ServerNotFoundMIPException"))
        {
          reason = "Could not connect to server at: " + this.getHostName();
        }
        else
        if (faultType.contains("InvalidOperationException"))
        {
          reason = "Invalid address: " + this.getHostName();
        }
        else{reason = "Login exception: "+faultType;} 
      } 
        
      // SOAP faults are reported to the server as ping failures, while configuration and other
      // exceptions are reported as config failures.
      pingFail(reason);  
    }
    
    catch (ConfigurationException e)
    {
      configFail(e.getMessage(), e);
    }
   
    catch (Exception e)
    {
      configFail("Unexpected exception on connect: " + e.getMessage(), e);
    }
  }

  private void connectSync()
    throws ConfigurationException
  { 
    // Host validation runs before user validation, and login is reached only when both pass.
    cancelReconnect();  
    validateTcpConfig();
    validateAuthConfig();
    login(); 
  }

  private String tryFaultType(SOAPFault sf)
  {
    if (sf == null)
    {
      return null;
    }
    // Walks the first detail, then the first ExceptionDetail, then the first Type element, and
    // returns null if any level is missing.
    Element detail = (Element)((sf.getElementsByTagName("detail")).item(0));

    if (detail == null)
    {
      return null;
    }

    Element exDet = (Element)((detail.getElementsByTagName("ExceptionDetail")).item(0));

    if (exDet == null)
    {
      return null;
    }
    Element  type = (Element)((exDet.getElementsByTagName("Type")).item(0));

    if (type == null)
    {
      return null;
    }

    return type.getTextContent();
  }
   
   
  private void login()
  { 
     
    IMIPService service = WebProcessUtil.getService();  

    BXProtectAuthConfig ac = this.getAuth(); 
    // The state is connecting at this point, so getUri returns the host-based URL rather than a
    // session URI.
    String uri = getUri();

    try
    {
      // Failures here are logged and ignored so that the login below still runs.
      service.logout(uri);
    }
    catch (Exception e)
    {
      System.out.println("Exception on logout (on connect)");
      e.printStackTrace();
    }

    LoginAttributes la;
    // Every auth type other than basic uses the Windows login, which also sends the domain.
    if (getAuth().getAuthType().equals(BXProtectAuthType.basic))
    {
    
      // Exceptions from the login calls propagate to tryConnectSync, which classifies them.
      la = service.loginBasic(ac.getUsername(), ac.getPassword().getValue(), uri); 
    }
    else //windows 
    {
      la = service.loginWindows(ac.getDomain(), ac.getUsername(), ac.getPassword().getValue(), uri); 
    } 

    //connection Ok will set the connection state, 
    connectOk(la);
    return;
  }

  private void logout()
  {
    IMIPService service = WebProcessUtil.getService();
    // While still connected, this logs out using the URI that the login returned.
    service.logout(this.getUri());
  }

  private void validateTcpConfig()
    throws ConfigurationException
  {
    String hn = this.getHostName();
    // Checked first because the property defaults to an empty string.
    if (hn.length() == 0)
      throw new ConfigurationException("Empty host name.");

    try
    {
      // The URL is built only to test its syntax, so the host is rejected only when java.net.URL
      // refuses it.
      new URL("http://" + this.getHostName() + "/");
    }
    catch(MalformedURLException e)
    {
      throw new ConfigurationException("Invalid host name: " + e.getMessage());
    }
  }

  private void validateAuthConfig()
    throws ConfigurationException
  {
    BXProtectAuthConfig ac = this.getAuth();
    // Only the user name is required, so an empty password passes this check.
    if (ac.getUsername().length() == 0)
    {
      throw new ConfigurationException("Empty user name");
    }
  }

  public boolean isConnecting()
  {
    return getConnectionState().equals(BXProtectConnectionState.connecting);
  }

  public boolean isConnected()
  {
    return getConnectionState().equals(BXProtectConnectionState.connected);
  }

  private void pingFail(String info)
  {
    // Marks the server's communication as failed, then clears the local session.
    getServer().pingFail(info);  
    onError(info, null); 
  }

  private void configFail(String info, Exception cause)
  {
    // Substitutes fixed text when an exception carries no message.
    getServer().configFail(info !=null? info:"null connection exception message");
    onError(info, cause); 
  }

  private void onError(String info, Exception cause)
  {
    // Clears the session. connectionEvent is fired only when the attempt started from connected,
    // so a failed retry from disconnected fires nothing.
    this.setAuthAttributes(new BXProtectAuthAttributes());
    this.setConnectionState(BXProtectConnectionState.disconnected); 

    if ( originalState.equals(BXProtectConnectionState.connected))
    {
      fireConnectionEvent(new BXProtectConnectionEvent(originalState, BXProtectConnectionState.disconnected));  
    }

    System.out.println("WARNING: DVR Connection Fail: " + info);
    if (cause != null)
    {
      cause.printStackTrace();
    }
  }
  
  private void connectOk(LoginAttributes la)
  {
    getAuthAttributes().setToken(la.getToken().getValue());
    // The time to live is parsed as milliseconds. A non-numeric value throws
    // NumberFormatException, which tryConnectSync reports through configFail.
    long ttl = Long.parseLong(la.getTokenTimeToLive().getValue());
    // Expiration is now plus ttl milliseconds.
    getAuthAttributes().setTokenExpiration(BAbsTime.now().add(BRelTime.make(ttl)));
    getAuthAttributes().setUri(la.getUri().getValue());
    getAuthAttributes().setServerId(la.getServerid().getValue());

    this.setConnectionState(BXProtectConnectionState.connected);
    this.getServer().configOk();
    this.getServer().pingOk();
    // A scheduled token refresh starts from connected, so it fires no event. Only a transition out
    // of disconnected fires one.
    if (originalState.equals(BXProtectConnectionState.disconnected))
    {
      fireConnectionEvent(new BXProtectConnectionEvent(originalState, BXProtectConnectionState.connected));
    }
    // ttl is milliseconds - reconnect 1 minute prior to token expiration.
    cancelReconnect();
    // For example, a ttl of 3600000 schedules connect after 3540000 ms. A ttl of 30000 is not over
    // a minute, so connect fires at expiry.
    reconnectTicket = Clock.schedule(this, BRelTime.make((ttl > 60000L ? ttl - 60000L : ttl)), BXProtectManagementConnection.connect, null); 
  }
  
  @Override
  public String toString(Context cx)
  {
    // Renders as the host name followed by the state's display tag.
    return getHostName() + " - " + this.getConnectionState().getDisplayTag(cx);
  }

  public String getUri()
  {
    // Only a live session has the URI returned by the login. Otherwise the URL is derived from the
    // host name.
    if (isConnected())
    {
      return this.getAuthAttributes().getUri();
    }
    return "http://" + getHostName() + "/"; 
  }
   
  public Element getCameras(boolean forUser)
    throws Exception
  {
    // The server id comes from the current login, so calling this without a session is rejected.
    if (!isConnected())
    {
      throw new IllegalStateException("Not Connected");
    }

    String sid = getAuthAttributes().getServerId();

    if (forUser)
    {
      // The SOAP reply's any-content is cast to a DOM Element for the caller to parse.
      return (Element)WebProcessUtil.getService().getCamerasUser(sid).getAny(); 
    }
    else
    {
      return (Element)WebProcessUtil.getService().getCamerasSystem(sid).getAny(); 
    }
     
  }

  public Element getServers()
  {
    // This has the same requirement as getCameras: a server id from an active login.
    if (!isConnected())
    {
      throw new IllegalStateException("Not Connected");
    }
    
    String sid = getAuthAttributes().getServerId();
    
    return (Element)WebProcessUtil.getService().getServers(sid).getAny(); 
  }

  private void cancelReconnect()
  {
    // cancel old reconnect ticket.
    if (reconnectTicket != null)
    {
      reconnectTicket.cancel();
    }
    // Cleared so that a later cancelReconnect has nothing left to cancel.
    reconnectTicket = null;
  }

  //////////////////////////////////////////////////////////////
  /// Fields
  //////////////////////////////////////////////////////////////

  private BXProtectConnectionState originalState = null;

  /**
   * Holds the only scheduled reconnect, which connectOk replaces and disconnect or a new attempt
   * cancels.
   */
  private Clock.Ticket reconnectTicket = null;

}
