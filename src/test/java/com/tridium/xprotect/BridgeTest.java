/*
 * Tests that the video network starts, stops and restarts the bridge process. Some tests run the
 * network in this JVM and check that the reported port accepts a TCP connection while the bridge
 * runs and refuses one after serviceStopped. Others use childStation to run main in a child JVM
 * whose PATH holds a shell script named XProtectBridgeService.exe, or no such file, then assert on
 * the single "port …, fault: …" line it prints. The restart tests also check that connected
 * servers log in again and that keep-alive relaunches a bridge that died.
 */
package com.tridium.xprotect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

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
    // Opening and closing a socket proves something listens on the reported port; a refused
    // connection fails the test.
    new Socket("127.0.0.1", port).close();

    network.serviceStopped();
    // After serviceStopped, getService throws IllegalStateException instead of returning a
    // service.
    assertThrows(IllegalStateException.class, WebProcessUtil::getService);
    assertThrows(IOException.class, () -> new Socket("127.0.0.1", port).close());
  }

  @Test
  public void j2_aBridgeMissingFromThePathLeavesTheNetworkInFault()
    throws Exception
  {
    // With no script, PATH holds only /usr/bin and /bin besides the empty temp dir, so exec fails
    // and the port stays -1.
    String out = childStation(null, "start");
    assertTrue(out.contains("port -1, fault: Exception on process exec: Cannot run program \"XProtectBridgeService.exe\""), out);
  }

  @Test
  public void j2_aBridgeThatGoesOnWritingAfterItsPortIsNotBlocked()
    throws Exception
  {
    // The script reports a port, then writes 20000 lines to stderr before echoing "written"; if
    // the network stopped reading bridge output after the port line, the pipe could fill and block
    // the script before "written" reached the child's output.
    String out = childStation("echo running: http://127.0.0.1:1/\nseq 20000 >&2\necho written\n", "start");
    assertTrue(out.contains("written"), out);
  }

  @Test
  public void j3_aRestartWhoseBridgeReportsNoPortLeavesTheNetworkInFault()
    throws Exception
  {
    // Creating and then deleting a temp file yields a unique path that does not exist yet, used as
    // a first-run marker.
    Path ran = Files.createTempFile("bridge", ".ran");
    Files.delete(ran);
    // On the first run the marker is absent, so the script creates it and execs the bridge at
    // stubs/bin; on the restart it exists, so the script exits 1 without reporting a port.
    String out = childStation("[ -e " + ran + " ] && exit 1\n: > " + ran + "\nexec " + new File("stubs/bin/XProtectBridgeService.exe").getAbsolutePath() + "\n", "restart");
    assertTrue(out.contains("fault: Unknown process exception"), out);
  }

  /** The station's part for the tests above, in a JVM with another PATH: starts (and restarts) the bridge and prints the outcome. */
  public static void main(String[] args)
    throws Exception
  {
    BMilestoneXProtectNetwork network = new BMilestoneXProtectNetwork();
    network.videoNetworkStarted();
    // Only the "restart" mode calls restartNativeProcess, after the first start.
    if (args[0].equals("restart")) network.restartNativeProcess();
    System.out.println("port " + network.getNativeProcessPort() + ", fault: " + network.getFaultCause());
  }

  /** Runs main in a JVM whose PATH finds the bridge script (none where null) before /usr/bin; its output once it ends. */
  private static String childStation(String bridgeScript, String mode)
    throws Exception
  {
    Path bin = Files.createTempDirectory("bin");
    if (bridgeScript != null)
    {
      // The shebang lets /bin/sh run the script, and it must be executable for the exec to start
      // it.
      Path exe = Files.writeString(bin.resolve("XProtectBridgeService.exe"), "#!/bin/sh\n" + bridgeScript);
      exe.toFile().setExecutable(true);
    }
    // The child uses the same java command and classpath as this JVM and runs BridgeTest.main with
    // the mode.
    ProcessBuilder pb = new ProcessBuilder(ProcessHandle.current().info().command().get(),
      "-cp", System.getProperty("java.class.path"), BridgeTest.class.getName(), mode);
    pb.environment().put("PATH", bin + ":/usr/bin:/bin");
    File out = bin.resolve("out").toFile();
    // Both output streams go to a file, so a chatty child never blocks on an undrained pipe.
    Process child = pb.redirectErrorStream(true).redirectOutput(out).start();
    boolean ended = child.waitFor(30, TimeUnit.SECONDS);
    // The child is killed even if it ended in time, and the assertion comes after reading, so a
    // hang still reports its output.
    child.destroyForcibly();
    String text = new String(Files.readAllBytes(out.toPath()));
    assertTrue(ended, "still running: " + text);
    return text;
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
      // The new bridge must report a different port from the old one.
      assertNotEquals(port, station.network.getNativeProcessPort());
      // A new token, not just a live connection, shows the server logged in again after the
      // restart.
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
      // Right after start, before videoNetworkStarted, the network is in fatal fault.
      assertTrue(network.isFatalFault());
      network.videoNetworkStarted();
      int port = network.getNativeProcessPort();

      // Destroying every child of this JVM kills the bridge, and keep-alive must then relaunch it
      // on a new port.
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
