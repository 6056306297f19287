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
