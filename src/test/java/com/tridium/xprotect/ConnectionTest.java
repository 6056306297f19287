/*
 * Drives management-server connections end to end through a Station fixture. Each test adds
 * servers with basic or Windows credentials, starts the network so the bridge launches and the
 * servers log in, and then polls with Station.await until the expected state appears. The
 * assertions cover network-wide connect and disconnect, the auth attributes filled in at login,
 * and how login failures split between fault and down. They also cover token renewal and logout,
 * reconnection on host or auth changes, and the effect of ping and of toggling enabled. The
 * AfterEach hook stops every server and the bridge that a test started.
 */
package com.tridium.xprotect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.sys.BAbsTime;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.tridium.xprotect.datatypes.BXProtectAuthAttributes;
import com.tridium.xprotect.datatypes.BXProtectAuthConfig;
import com.tridium.xprotect.datatypes.BXProtectConnectionEvent;
import com.tridium.xprotect.datatypes.BXProtectConnectionState;
import com.tridium.xprotect.server.management.BXProtectManagementConnection;
import com.tridium.xprotect.server.management.BXProtectManagementServer;
import com.tridium.xprotect.util.WebProcessUtil;

/** J4-J8: management servers log in and out over the bridge. */
public class ConnectionTest
{
  /**
   * JUnit builds a new test instance for each method by default, so each test gets its own network
   * and servers.
   */
  private final Station station = new Station();

  @AfterEach
  public void stop()
    throws Exception
  {
    // Runs after every test, whether it passed or failed, so the servers and bridge it started are
    // stopped before the next test builds its own.
    station.stop();
  }

  @Test
  public void j4_networkConnectAndDisconnectReachEveryServer()
    throws Exception
  {
    // One server for each auth kind, so the network-wide calls are checked against both basic and
    // Windows logins.
    BXProtectManagementServer a = station.addServer("a", Station.basicUser());
    BXProtectManagementServer b = station.addServer("b", Station.windowsUser());
    station.start();
    // Login happens after start returns, so the test polls instead of asserting at once.
    Station.await("both connected", () -> a.getConnection().isConnected() && b.getConnection().isConnected());

    // Disconnecting the network takes effect before the call returns: both states are checked
    // straight away, with no wait.
    station.network.disconnect();
    assertEquals(BXProtectConnectionState.disconnected, a.getConnection().getConnectionState());
    assertEquals(BXProtectConnectionState.disconnected, b.getConnection().getConnectionState());

    // Unlike disconnect, connect completes later, hence the await.
    station.network.connect();
    Station.await("both connected again", () -> a.getConnection().isConnected() && b.getConnection().isConnected());
  }

  @Test
  public void j5_basicAndWindowsUsersLogIn()
    throws Exception
  {
    BXProtectManagementServer basic = station.addServer("basic", Station.basicUser());
    BXProtectManagementServer windows = station.addServer("windows", Station.windowsUser());
    // Copy-on-write because events may be added from another thread while the test reads the list.
    List<BXProtectConnectionEvent> events = new CopyOnWriteArrayList<>();
    // Only the basic server is subscribed, and before start, so its single login transition is
    // captured.
    basic.getConnection().subscribe(BXProtectManagementConnection.connectionEvent, e -> events.add((BXProtectConnectionEvent)e));
    // Read before start, so any token issued afterwards must expire no earlier than this moment
    // plus the configured time to live.
    long before = BAbsTime.now().getMillis();
    station.start();

    for (BXProtectManagementServer server : station.servers())
    {
      // Each server logs in on its own, so each one is awaited separately.
      Station.await(server.getName() + " connected", server.getConnection()::isConnected);
      BXProtectAuthAttributes attributes = server.getConnection().getAuthAttributes();
      assertTrue(attributes.getToken().length() > 0);
      assertEquals("http://" + Station.VMS.hostName + "/", attributes.getUri());
      assertEquals(Station.VMS.serverId, attributes.getServerId());
      // Example: with before = 1000 and a tokenTimeToLive of 3600000, the expiration must be at
      // least 3601000.
      assertTrue(attributes.getTokenExpiration().getMillis() >= before + Station.VMS.tokenTimeToLive);
      assertTrue(server.getStatus().isOk());
    }
    // Two logins to the same host must still get distinct tokens.
    assertNotEquals(basic.getConnection().getAuthAttributes().getToken(), windows.getConnection().getAuthAttributes().getToken());
    // One login gives exactly one event, from disconnected straight to connected, with no state in
    // between.
    assertEquals(1, events.size());
    assertEquals(BXProtectConnectionState.disconnected, events.get(0).getFromState());
    assertEquals(BXProtectConnectionState.connected, events.get(0).getToState());
  }

  @Test
  public void j6_loginFailuresLeaveTheConnectionDisconnectedWithTheirCause()
    throws Exception
  {
    // Five servers, each broken in one way: empty host, unparseable host, empty user, wrong
    // password and unreachable host.
    BXProtectManagementServer emptyHost = station.addServer("emptyHost", Station.basicUser());
    // Setting the host after addServer overrides the host name that addServer gave the connection.
    emptyHost.getConnection().setHostName("");
    BXProtectManagementServer invalidHost = station.addServer("invalidHost", Station.basicUser());
    // An unclosed bracket makes the host name unparseable.
    invalidHost.getConnection().setHostName("[::1");
    BXProtectManagementServer emptyUser = station.addServer("emptyUser", BXProtectAuthConfig.makeBasic("", "x"));
    BXProtectAuthConfig wrong = Station.basicUser();
    // basicUser calls makeBasic anew on each call, so this password change touches only this
    // server's config.
    wrong.setPassword(javax.baja.security.BPassword.make("wrong"));
    BXProtectManagementServer wrongPassword = station.addServer("wrongPassword", wrong);
    BXProtectManagementServer otherHost = station.addServer("otherHost", Station.basicUser());
    // A host other than the configured one, so the login has nothing to reach.
    otherHost.getConnection().setHostName("otherhost");
    station.start();

    // The first three are rejected on configuration and end in fault; the last two get as far as a
    // request and leave the server down.
    assertFailed(emptyHost, "Empty host name.", true);
    assertFailed(invalidHost, "Invalid host name: ", true);
    assertFailed(emptyUser, "Empty user name", true);
    assertFailed(wrongPassword, "Invalid Credentials", false);
    assertFailed(otherHost, "Could not connect to server at: otherhost", false);
  }

  private static void assertFailed(BXProtectManagementServer server, String cause, boolean configFault)
  {
    // Waits on the fault cause, not on the state, because the state reads disconnected both before
    // and after a failed login.
    Station.await(server.getName() + " failed", () -> !server.getFaultCause().isEmpty());
    // Prefix match, since some causes go on with the offending value; the full cause is the
    // failure message.
    assertTrue(server.getFaultCause().startsWith(cause), server.getFaultCause());
    // Exactly one of fault and down holds: configuration errors give fault, errors met while
    // reaching the server give down.
    assertEquals(configFault, server.isFault());
    assertEquals(!configFault, server.isDown());
    assertEquals(BXProtectConnectionState.disconnected, server.getConnection().getConnectionState());
    // A failed login leaves no token behind.
    assertEquals("", server.getConnection().getAuthAttributes().getToken());
  }

  @Test
  public void j7_disconnectLogsOutAndConnectWhileConnectedRenewsTheToken()
    throws Exception
  {
    BXProtectManagementConnection connection = station.startConnected().getConnection();
    // Kept to show that the service refuses it once the token has been renewed.
    String token = connection.getAuthAttributes().getToken();

    // the renewal timer invokes connect on a connected connection
    connection.connect();
    // Renewal replaces the token instead of reusing it.
    Station.await("token renewed", () -> !connection.getAuthAttributes().getToken().equals(token));
    assertTrue(connection.isConnected());
    String renewed = connection.getAuthAttributes().getToken();
    String rs = Station.VMS.recordingServers.get(0).id;
    // setupPollConfigServer serves here only as a call that needs a valid token; the old token now
    // draws a SOAP fault.
    assertThrows(SOAPFaultException.class, () -> WebProcessUtil.getService().setupPollConfigServer(rs, token, "a", "b"));

    // The private reconnectTicket field is read by reflection to see whether a renewal is
    // scheduled.
    Field renewal = BXProtectManagementConnection.class.getDeclaredField("reconnectTicket");
    renewal.setAccessible(true);
    // A connected connection holds a scheduled renewal.
    assertNotNull(renewal.get(connection));
    connection.disconnect();
    // disconnect has to clear the ticket; otherwise the timer would log the connection back in
    // after the logout.
    assertNull(renewal.get(connection), "the renewal would log in again");
    assertEquals("", connection.getAuthAttributes().getToken());
    assertEquals("", connection.getAuthAttributes().getUri());
    // Logout also makes the service reject the renewed token.
    assertThrows(SOAPFaultException.class, () -> WebProcessUtil.getService().setupPollConfigServer(rs, renewed, "a", "b"));
  }

  @Test
  public void j7_hostOrAuthChangeReconnectsWhenConnectedAndClearsWhenNot()
    throws Exception
  {
    BXProtectManagementConnection connection = station.startConnected().getConnection();
    String token = connection.getAuthAttributes().getToken();

    // Changing auth while connected reconnects with the new credentials, which shows up as a new
    // token.
    connection.setAuth(Station.windowsUser());
    Station.await("reconnected", () -> connection.isConnected() && !connection.getAuthAttributes().getToken().equals(token));

    connection.disconnect();
    // A token set by hand while disconnected lets the test see that the host change clears it.
    connection.getAuthAttributes().setToken("stale");
    // Even a host name that differs only in case clears the token and leaves the connection
    // disconnected.
    connection.setHostName(Station.VMS.hostName.toUpperCase());
    assertEquals("", connection.getAuthAttributes().getToken());
    assertEquals(BXProtectConnectionState.disconnected, connection.getConnectionState());
  }

  @Test
  public void j8_pingReconnectsAndEnablingConnectsAndDisablingDisconnects()
    throws Exception
  {
    BXProtectManagementServer server = station.addServer("server", Station.basicUser());
    // Disabled before start, so the start-up login must not happen.
    server.setEnabled(false);
    station.start();
    // A fixed pause, since nothing can be awaited for a login that must not occur; it gives a
    // wrongful login time to show.
    Thread.sleep(300);
    assertEquals(BXProtectConnectionState.disconnected, server.getConnection().getConnectionState());

    server.setEnabled(true);
    Station.await("connected on enable", server.getConnection()::isConnected);

    server.getConnection().disconnect();
    // ping reconnects before it returns: the state is asserted with no await.
    server.ping();
    assertTrue(server.getConnection().isConnected());

    // Disabling disconnects at once and drops the token, with no wait needed.
    server.setEnabled(false);
    assertEquals(BXProtectConnectionState.disconnected, server.getConnection().getConnectionState());
    assertEquals("", server.getConnection().getAuthAttributes().getToken());

    // Enabling again logs in anew, which only completes later.
    server.setEnabled(true);
    Station.await("connected on enable again", server.getConnection()::isConnected);
  }
}
