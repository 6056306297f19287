/*
 * Starts a bare network without Station, so the licence check runs and refuses. The test checks
 * that the network is in fatal fault with the refusal as its cause, that it reports no bridge
 * port, and that its server stays disconnected. The finally block stops the network even when an
 * assertion fails.
 */
package com.tridium.xprotect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.tridium.xprotect.server.management.BXProtectManagementServer;
import com.tridium.xprotect.datatypes.BXProtectConnectionState;

/** J1: the station's start of the network meets the licence check, which refuses. */
public class LicenceTest
{
  @Test
  public void j1_startedNetworkIsInFaultForTheRefusedLicenceAndLaunchesNoBridge()
    throws Exception
  {
    BMilestoneXProtectNetwork network = new BMilestoneXProtectNetwork();
    BXProtectManagementServer server = new BXProtectManagementServer();
    network.add("server", server);

    network.start();
    try
    {
      assertTrue(network.isFault());
      assertTrue(network.isFatalFault());
      assertTrue(network.getFaultCause().contains("milestoneVideo"), network.getFaultCause());
      // A port of -1 shows that no bridge process was launched.
      assertEquals(-1, network.getNativeProcessPort());
      // A short pause, so that a login started anyway would have time to change the state.
      Thread.sleep(300);
      assertEquals(BXProtectConnectionState.disconnected, server.getConnection().getConnectionState());
    }
    finally
    {
      network.stop();
    }
  }
}
