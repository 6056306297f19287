package com.tridium.xprotect;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.naming.SlotPath;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.xprotect.camera.BXProtectCamera;
import com.tridium.xprotect.camera.BXProtectCameraDiscoveryLeaf;
import com.tridium.xprotect.camera.BXProtectCameraDiscoveryPreferences;
import com.tridium.xprotect.datatypes.BXProtectAuthConfig;
import com.tridium.xprotect.datatypes.BXProtectEventTypesEnum;
import com.tridium.xprotect.event.BXProtectEventCameraExt;
import com.tridium.xprotect.event.BXProtectEventDiscoveryLeaf;
import com.tridium.xprotect.server.management.BXProtectManagementServer;

import xprotect.standin.Vms;

/**
 * The station's part in the tests: a network with management servers whose connections point at
 * the XProtect stand-in, started behind the licence check (as the station would after a granted
 * licence: videoNetworkStarted(), the servers' start, then the network's descendantsStarted()).
 */
public final class Station
{
  /**
   * Loaded once per test run. A read failure becomes an IllegalStateException and fails the
   * class's initialisation.
   */
  public static final Vms VMS = load();

  public final BMilestoneXProtectNetwork network = new BMilestoneXProtectNetwork();

  /** A management server on the vms.xml host, added under the network. */
  public BXProtectManagementServer addServer(String name, BXProtectAuthConfig auth)
  {
    BXProtectManagementServer server = new BXProtectManagementServer();
    server.getConnection().setHostName(VMS.hostName);
    server.getConnection().setAuth(auth);
    network.add(name, server);
    return server;
  }

  /** The basic user of vms.xml. */
  public static BXProtectAuthConfig basicUser()
  {
    // The basic user is the first user without a domain.
    for (Vms.User u : VMS.users)
      if (u.domain == null) return BXProtectAuthConfig.makeBasic(u.name, u.password);
    throw new IllegalStateException("vms.xml has no basic user");
  }

  /** The windows user of vms.xml. */
  public static BXProtectAuthConfig windowsUser()
  {
    // The windows user is the first user with a domain.
    for (Vms.User u : VMS.users)
      if (u.domain != null) return BXProtectAuthConfig.makeWindows(u.domain, u.name, u.password);
    throw new IllegalStateException("vms.xml has no windows user");
  }

  /** Starts the bridge and the servers, then connects them, as the station does behind a granted licence. */
  public void start()
    throws Exception
  {
    // The order is the bridge first, then the servers' start, then descendantsStarted to connect.
    // network.start() is not used because it meets the licence check, which refuses.
    network.videoNetworkStarted();
    for (BXProtectManagementServer s : servers()) s.start();
    network.descendantsStarted();
  }

  /** A management server with the basic user, started and connected. */
  public BXProtectManagementServer startConnected()
    throws Exception
  {
    BXProtectManagementServer server = addServer("server", basicUser());
    start();
    // The server is returned only once connected, within await's 10 s.
    await("connected", server.getConnection()::isConnected);
    return server;
  }

  /** Stops the servers and the bridge. */
  public void stop()
    throws Exception
  {
    // The servers are stopped before the bridge.
    for (BXProtectManagementServer s : servers()) s.stop();
    network.serviceStopped();
  }

  public BXProtectManagementServer[] servers()
  {
    // Direct children only, so servers inside a folder are not started or stopped here.
    return network.getChildren(BXProtectManagementServer.class);
  }

  /** Adds a camera of vms.xml under a connected server as the device manager does: from its discovery leaf. */
  public static BXProtectCamera addCamera(BXProtectManagementServer server, String cameraId)
    throws Exception
  {
    for (BINDiscoveryObject o : server.getCameras().getDiscoveryObjects(new BXProtectCameraDiscoveryPreferences()))
    {
      BXProtectCameraDiscoveryLeaf leaf = (BXProtectCameraDiscoveryLeaf)o;
      // Camera ids are compared ignoring case.
      if (!leaf.getId().getCameraId().equalsIgnoreCase(cameraId)) continue;
      BXProtectCamera camera = new BXProtectCamera();
      leaf.updateTarget(camera);
      server.getCameras().add(SlotPath.escape(leaf.getDiscoveryName()), camera);
      return camera;
    }
    throw new IllegalArgumentException("no camera " + cameraId);
  }

  /**
   * Adds the camera's event point of that type as the point manager does: the point (of one of the
   * leaf's valid types) gets the events ext's proxy ext, is updated from the leaf, and is added under the ext.
   */
  public static <P extends BControlPoint> P addEventPoint(BXProtectCamera camera, BXProtectEventTypesEnum type, P point)
    throws Exception
  {
    BXProtectEventCameraExt events = (BXProtectEventCameraExt)camera.getEvents();
    for (BINDiscoveryObject o : events.getDiscoveryObjects(events.getDiscoveryPreferences()))
    {
      BXProtectEventDiscoveryLeaf leaf = (BXProtectEventDiscoveryLeaf)o;
      if (leaf.getEventTypeEnum() != type) continue;
      // The point must be of one of the leaf's valid types; otherwise the call throws before the
      // point is changed.
      if (Arrays.stream(leaf.getValidDatabaseTypes()).noneMatch(t -> point.getType().is(t.getType())))
        throw new IllegalArgumentException(point.getType() + " is no valid type for " + type);
      // The proxy ext is set before updateTarget, in the point manager's order.
      point.setProxyExt((BAbstractProxyExt)events.getProxyExtType().getInstance());
      leaf.updateTarget(point);
      events.add(leaf.getDiscoveryName(), point);
      return point;
    }
    throw new IllegalArgumentException("no event leaf " + type);
  }

  /** Waits up to 10 s for the condition. */
  public static void await(String what, BooleanSupplier condition)
  {
    // Polls every 20 ms. A condition already true passes at once, and the test fails only once the
    // condition is still false after the deadline.
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean())
    {
      if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
      // An interrupt ends the wait with an IllegalStateException.
      try { Thread.sleep(20); } catch (InterruptedException e) { throw new IllegalStateException(e); }
    }
  }

  private static Vms load()
  {
    try
    {
      return Vms.load(new File("stubs/xprotect/vms.xml"));
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }
}
