package com.tridium.xprotect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.Socket;

import org.junit.jupiter.api.Test;

import com.tridium.xprotect.server.management.BXProtectManagementServer;
import com.tridium.xprotect.util.WebProcessUtil;

/** J2, J3: the network starts, ends and restarts the bridge process. */
public class BridgeTest
{
  @Test
  public void j2_videoNetworkStartedLaunchesTheBridgeAndServiceStoppedEndsIt()
    throws Exception
  {
    BMilestoneXProtectNetwork network = new BMilestoneXProtectNetwork();
    network.videoNetworkStarted();
    int port = network.getNativeProcessPort();
    assertTrue(port > 0);
    new Socket("127.0.0.1", port).close();

    network.serviceStopped();
    assertThrows(IllegalStateException.class, WebProcessUtil::getService);
    assertThrows(IOException.class, () -> new Socket("127.0.0.1", port).close());
  }

  @Test
  public void j2_aBridgeMissingFromThePathLeavesTheNetworkInFault()
    throws Exception
  {
    ProcessBuilder pb = new ProcessBuilder(ProcessHandle.current().info().command().get(),
      "-cp", System.getProperty("java.class.path"), BridgeTest.class.getName());
    pb.environment().put("PATH", "/usr/bin:/bin");
    String out = new String(pb.redirectErrorStream(true).start().getInputStream().readAllBytes());
    assertTrue(out.contains("port -1, fault: Exception on process exec: Cannot run program \"XProtectBridgeService.exe\""), out);
  }

  /** The station's part for the test above, in a JVM whose PATH has no bridge. */
  public static void main(String[] args)
    throws Exception
  {
    BMilestoneXProtectNetwork network = new BMilestoneXProtectNetwork();
    network.videoNetworkStarted();
    System.out.println("port " + network.getNativeProcessPort() + ", fault: " + network.getFaultCause());
  }

  @Test
  public void j3_restartNativeProcessReconnectsTheServersThatWereConnected()
    throws Exception
  {
    Station station = new Station();
    BXProtectManagementServer server = station.addServer("server", Station.basicUser());
    station.start();
    try
    {
      Station.await("connected", server.getConnection()::isConnected);
      int port = station.network.getNativeProcessPort();
      String token = server.getConnection().getAuthAttributes().getToken();

      station.network.restartNativeProcess();
      assertNotEquals(port, station.network.getNativeProcessPort());
      Station.await("reconnected", () -> server.getConnection().isConnected()
        && !server.getConnection().getAuthAttributes().getToken().equals(token));
    }
    finally
    {
      station.stop();
    }
  }

  @Test
  public void j3_keepAliveRestartsABridgeThatDiedThroughTheRegisteredNetwork()
    throws Exception
  {
    BMilestoneXProtectNetwork network = new BMilestoneXProtectNetwork();
    network.start();
    try
    {
      assertTrue(network.isFatalFault());
      network.videoNetworkStarted();
      int port = network.getNativeProcessPort();

      ProcessHandle.current().children().forEach(ProcessHandle::destroy);
      Station.await("bridge restarted", () -> network.getNativeProcessPort() != port);
      new Socket("127.0.0.1", network.getNativeProcessPort()).close();
    }
    finally
    {
      network.stop();
    }
  }
}
