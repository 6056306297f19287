/*
 * Checks that motion events recorded on the server reach a camera's motion-detected point once its
 * recording server is added and polled. Each test gets a connected management server on its first
 * motionPoint call and adds cameras and event points through Station, the way the managers do. It
 * then adds the camera's recording server from its discovery leaf, which starts polling. SeenPoint
 * records every event written to its out, and recorded and seen turn expected and observed events
 * into type-and-millis strings, so whole sequences compare at once. The last test runs the
 * timestamp parser on well-formed and malformed Events XML.
 */
package com.tridium.xprotect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.baja.control.BBooleanPoint;
import javax.baja.naming.SlotPath;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.xml.XElem;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.nvideo.event.BVideoEventStatus;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;
import com.tridium.videoDriver.event.BVideoEvent;
import com.tridium.xprotect.camera.BXProtectCamera;
import com.tridium.xprotect.datatypes.BXProtectEventTypesEnum;
import com.tridium.xprotect.server.management.BXProtectManagementServer;
import com.tridium.xprotect.server.recording.BXProtectRecordingServer;
import com.tridium.xprotect.server.recording.BXProtectRecordingServerDiscoveryLeaf;
import com.tridium.xprotect.server.recording.BXProtectRecordingServerDiscoveryPreferences;
import com.tridium.xprotect.util.XProtectTcpUtil;

import xprotect.standin.Vms;

/** J13: motion events polled from the recording server land on the cameras' motion points. */
public class MotionEventTest
{
  private final Station station = new Station();
  /**
   * Created on the first motionPoint call and reused by later calls in the same test, so all of a
   * test's cameras hang under one connected server.
   */
  private BXProtectManagementServer server;

  @AfterEach
  public void stop()
    throws Exception
  {
    station.stop();
  }

  /** A motion point that keeps every event put on its out. */
  public static final class SeenPoint
    extends BBooleanPoint
  {
    public void changed(Property p, Context cx)
    {
      // Only changes to out are recorded; the cast relies on out holding a BVideoEventStatus.
      if (p == out) seen.add(((BVideoEventStatus)getOut()).getEvent());
    }

    /**
     * Copy-on-write because polls can append while the test thread reads the list.
     */
    final List<BVideoEvent> seen = new CopyOnWriteArrayList<>();
  }

  private SeenPoint motionPoint(String cameraId, boolean enabled)
    throws Exception
  {
    // Connects lazily, on the first point a test asks for.
    if (server == null)
    {
      server = station.startConnected();
    }
    BXProtectCamera camera = Station.addCamera(server, cameraId);
    // Set before the point is added, so a disabled camera still has a point that must stay silent.
    camera.setEnabled(enabled);
    return Station.addEventPoint(camera, BXProtectEventTypesEnum.motionDetected, new SeenPoint());
  }

  /** Adds a recording server from its discovery leaf: it subscribes to the network's poll scheduler, which polls it at once. */
  private BXProtectRecordingServer addRecordingServer(String id)
    throws Exception
  {
    for (BINDiscoveryObject o : server.getRecordingServers().getDiscoveryObjects(new BXProtectRecordingServerDiscoveryPreferences()))
    {
      BXProtectRecordingServerDiscoveryLeaf leaf = (BXProtectRecordingServerDiscoveryLeaf)o;
      // Matches the recording-server id exactly, while Station.addCamera ignores case for camera
      // ids.
      if (!leaf.getId().getId().equals(id)) continue;
      BXProtectRecordingServer rs = new BXProtectRecordingServer();
      leaf.updateTarget(rs);
      // SlotPath.escape turns the discovery name into a legal slot name; adding here is what
      // starts the polling, so the points must exist before this call.
      server.getRecordingServers().add(SlotPath.escape(leaf.getDiscoveryName()), rs);
      return rs;
    }
    throw new IllegalArgumentException("no recording server " + id);
  }

  private static List<String> recorded(Vms.Camera camera)
  {
    // Each recorded span gives a started event and then a stopped one; for example, spans
    // (100,200) and (300,400) give started 100, stopped 200, started 300, stopped 400.
    return camera.motion.stream().flatMap(m -> Stream.of(BVideoEventTypesEnum.motionStarted + " " + m.start,
      BVideoEventTypesEnum.motionStopped + " " + m.stop)).collect(Collectors.toList());
  }

  private static List<String> seen(SeenPoint point)
  {
    // Renders each event as its type plus timestamp millis, the same format recorded produces.
    return point.seen.stream().map(e -> e.getEventType() + " " + e.getTimestamp().getMillis()).collect(Collectors.toList());
  }

  @Test
  public void j13_polledRecordedMotionArrivesOnTheMotionPointOnceAndOnANewSessionAfterTheBridgeRestarts()
    throws Exception
  {
    Vms.Camera lobby = Station.VMS.cameras.get(0);
    SeenPoint point = motionPoint(lobby.id, true);
    BXProtectRecordingServer rs = addRecordingServer(lobby.recordingServerId);
    // Two events per span, so the count shows when every event has arrived.
    Station.await("recorded motion", () -> point.seen.size() == 2 * lobby.motion.size());
    assertEquals(recorded(lobby), seen(point));

    // A second poll must not deliver events already seen.
    rs.doPoll();
    assertEquals(recorded(lobby), seen(point));

    // Restarting the bridge ends the session, so the connection must log in again.
    station.network.restartNativeProcess();
    Station.await("reconnected", server.getConnection()::isConnected);
    // The first poll after the restart still fails with a SOAP fault; the next one runs on a new
    // session and delivers the whole recording again, so every event appears twice.
    assertThrows(SOAPFaultException.class, rs::doPoll);
    rs.doPoll();
    List<String> twice = new ArrayList<>(recorded(lobby));
    twice.addAll(recorded(lobby));
    assertEquals(twice, seen(point));
  }

  @Test
  public void j13_pollsSkipInvalidCamerasAndDoNothingWhileDisconnected()
    throws Exception
  {
    Vms.Camera lobby = Station.VMS.cameras.get(0), parking = Station.VMS.cameras.get(1);
    // Both cameras must share one recording server, so a single poll covers both the valid camera
    // and the disabled one.
    assertEquals(lobby.recordingServerId, parking.recordingServerId);
    SeenPoint valid = motionPoint(lobby.id, true);
    SeenPoint disabled = motionPoint(parking.id, false);
    BXProtectRecordingServer rs = addRecordingServer(lobby.recordingServerId);
    Station.await("recorded motion", () -> valid.seen.size() == 2 * lobby.motion.size());
    // The disabled camera's point gets nothing, even though its recording server was polled.
    assertEquals(List.of(), seen(disabled));

    server.getConnection().disconnect();
    // A poll while disconnected must not throw and must add no events.
    rs.doPoll();
    assertEquals(recorded(lobby), seen(valid));
  }

  @Test
  public void j13_getTimeParsesUtcAndNamesEachMalformedPart()
    throws Exception
  {
    // A well-formed timestamp must give the same millis as the data's own parser, read as UTC.
    assertEquals(Vms.parseTime("2026-12-01 23:59:07"), XProtectTcpUtil.getTime(events("2026-12-01 23:59:07"), "Timestamp").getMillis());

    // Each row pairs a Timestamp text with the start of the expected message: empty leaves the
    // element out, a truncated text names the first missing part, and a non-numeric field names
    // that field.
    String[][] malformed = {
      { "", "Time tag Timestamp not found under Events" },
      { "2026", "Unrecognized time format. Cannot recognize year: 2026" },
      { "2026-12", "Unrecognized time format. Cannot recognize month: 2026-12" },
      { "2026-12-01", "Unrecognized time format. Cannot recognize day: 2026-12-01" },
      { "2026-12-01 10", "Unrecognized time format. Cannot recognize 'hours' field: 2026-12-01 10" },
      { "2026-12-01 10:00", "Unrecognized time format. Cannot recognize 'minutes' field: 2026-12-01 10:00" },
      { "y-12-01 10:00:00", "Unable to convert 'year' from String to int: " },
      { "2026-m-01 10:00:00", "Unable to convert 'month' from String to int: " },
      { "2026-12-d 10:00:00", "Unable to convert 'day' from String to int: " },
      { "2026-12-01 h:00:00", "Unable to convert 'hour' from String to int: " },
      { "2026-12-01 10:m:00", "Unable to convert 'minute' from String to int: " },
      { "2026-12-01 10:00:s", "Unable to convert 'second' from String to int: " },
    };
    for (String[] m : malformed)
    {
      // The timestamp text is passed as the assertion message, so a failure shows which row broke.
      Exception e = assertThrows(Exception.class, () -> XProtectTcpUtil.getTime(events(m[0]), "Timestamp"), m[0]);
      // Prefix match, because several messages go on with further detail after the part checked.
      assertTrue(e.getMessage().startsWith(m[1]), e.getMessage());
    }
  }

  private static XElem events(String timestamp)
    throws Exception
  {
    // An empty timestamp leaves out the Timestamp element entirely, which gives the not-found
    // case.
    String xml = "<Events><SourceId>x</SourceId>" + (timestamp.isEmpty() ? "" : "<Timestamp>" + timestamp + "</Timestamp>") + "</Events>";
    // The XML is encoded as UTF-8 and read back by getElem, which yields the Events element for
    // getTime to search.
    return XProtectTcpUtil.getElem(new ByteArrayInputStream(xml.getBytes("UTF-8")), "Events");
  }
}
