/*
 * Tests camera and recording-server behaviour against an ImageServer that serves the recording
 * server of the first camera in Station.VMS. Each test gets a fresh Station with a connected
 * management server and a started ImageServer, and both are closed after it. Cameras come from
 * lobby(), which waits until the ImageServer has exactly one connection. The tests then drive
 * ping, presets, pan, tilt and zoom, and event recall, and check either the camera's status or the
 * last preset or PTZ command the ImageServer recorded. Commands reach the ImageServer
 * asynchronously, so those checks poll with Station.await.
 */
package com.tridium.xprotect;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLong;
import javax.baja.sys.BValue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.enums.BVideoZoomEnum;
import com.tridium.videoDriver.event.BRetrieveActionParam;
import com.tridium.videoDriver.event.BVideoEventRecall;
import com.tridium.xprotect.camera.BXProtectCamera;
import com.tridium.xprotect.camera.BXProtectCameraDeviceId;
import com.tridium.xprotect.server.management.BXProtectManagementServer;
import com.tridium.xprotect.server.recording.BXProtectRecordingServer;
import com.tridium.xprotect.server.recording.BXProtectRecordingServerDiscoveryLeaf;

import xprotect.standin.ImageServer;
import xprotect.standin.Vms;

/** J12, J14-J16, J19: cameras and recording servers against the recording server's ImageServer. */
public class CameraTest
{
  /**
   * Its recordingServerId picks which ImageServer the tests start, and its motion list feeds the
   * recall test.
   */
  private static final Vms.Camera LOBBY = Station.VMS.cameras.get(0);

  private final Station station = new Station();
  private BXProtectManagementServer server;
  /**
   * Not final, because the restart test replaces it with a new instance after closing it.
   */
  private ImageServer imageServer = new ImageServer(Station.VMS, LOBBY.recordingServerId);

  @BeforeEach
  public void start()
    throws Exception
  {
    // The station is connected first, then the ImageServer is started.
    server = station.startConnected();
    imageServer.start();
  }

  @AfterEach
  public void stop()
    throws Exception
  {
    imageServer.close();
    station.stop();
  }

  @Test
  public void j14_pingConnectsLoadsPresetsAndIsDownForUnknownCameraOrNoLogin()
    throws Exception
  {
    BXProtectCamera cam = lobby();
    BXProtectCameraDeviceId id = (BXProtectCameraDeviceId)cam.getVideoDeviceId();
    // Pointing the device id at a camera other than LOBBY must leave the camera down after ping.
    id.setCameraId("c9000000-0000-4000-8000-000000000009");
    cam.ping();
    assertTrue(cam.getStatus().isDown());

    id.setCameraId(LOBBY.id);
    cam.ping();
    assertTrue(cam.getStatus().isOk());
    // A successful ping also loads the preset names, listed here in ordinal order.
    assertEquals(List.of("home", "up", "preset 1"), tags(cam.getPresetText()));

    // Once the network is disconnected there is no login, so ping marks the camera down again.
    station.network.disconnect();
    cam.ping();
    assertTrue(cam.getStatus().isDown());
  }

  @Test
  public void j14_pingIsOkAgainAfterTheImageServerRestarts()
    throws Exception
  {
    BXProtectCamera cam = lobby();
    cam.ping();
    assertTrue(cam.getStatus().isOk());
    imageServer.close();
    cam.ping();
    assertTrue(cam.getStatus().isDown());

    imageServer = new ImageServer(Station.VMS, LOBBY.recordingServerId);
    imageServer.start();
    // The ping is repeated inside the wait because reaching the new ImageServer may take more than
    // one attempt.
    Station.await("ping ok", () -> { cam.ping(); return cam.getStatus().isOk(); });
  }

  @Test
  public void j14_aPingBetweenTheCamerasStopAndItsNextStartOpensANewSession()
    throws Exception
  {
    BXProtectCamera cam = lobby();
    cam.ping();
    cam.stop();
    cam.ping();
    // The fault cause is the failure message, so a failed new session explains itself.
    assertTrue(cam.getStatus().isOk(), cam.getFaultCause());
  }

  @Test
  public void j15_presetListReloadsAndMoveToPresetDeliversTheExactName()
    throws Exception
  {
    BXProtectCamera cam = lobby();
    cam.ping();
    // A one-tag dummy range makes the reload by getPresetList observable.
    cam.setPresetText(BEnumRange.make(new String[] { "x" }));
    cam.getPresetList();
    assertEquals(List.of("home", "up", "preset 1"), tags(cam.getPresetText()));

    cam.moveToPreset((BDynamicEnum)cam.getPresetText().get("up"));
    Station.await("preset up", () -> "up".equals(imageServer.lastPreset(LOBBY.id)));

    cam.storePreset((BDynamicEnum)cam.getPresetText().get("home"));
    cam.ping();
    // The last preset stays "up", so storing "home" is not recorded as a move to a preset.
    assertEquals("up", imageServer.lastPreset(LOBBY.id));
  }

  @Test
  public void j16_panTiltAndZoomSendTheMatchingPtzCommand()
    throws Exception
  {
    BXProtectCamera cam = lobby();
    cam.ping();
    cam.onMove(BVideoPanTiltEnum.none);
    cam.onZoom(BVideoZoomEnum.none);
    cam.ping();
    // The "none" moves send no PTZ command, so nothing is recorded even after a further round
    // trip.
    assertNull(imageServer.lastPtz(LOBBY.id));

    // Each row pairs a direction or zoom value with the expected command, and speed does not
    // change the name: panLeftFast and panRightSlow give "left" and "right", and zoom reset gives
    // "home".
    Object[][] table = {
      { BVideoPanTiltEnum.panLeftFast, "left" }, { BVideoPanTiltEnum.panRightSlow, "right" },
      { BVideoPanTiltEnum.tiltUpMedium, "up" }, { BVideoPanTiltEnum.tiltDownFast, "down" },
      { BVideoPanTiltEnum.panLeftTiltUpSlow, "upleft" }, { BVideoPanTiltEnum.panRightTiltUpMedium, "upright" },
      { BVideoPanTiltEnum.panLeftTiltDownFast, "downleft" }, { BVideoPanTiltEnum.panRightTiltDownSlow, "downright" },
      { BVideoZoomEnum.zoomInMedium, "zoomin" }, { BVideoZoomEnum.zoomOutFast, "zoomout" }, { BVideoZoomEnum.reset, "home" },
    };
    for (Object[] row : table)
    {
      if (row[0] instanceof BVideoPanTiltEnum) cam.onMove((BVideoPanTiltEnum)row[0]);
      else cam.onZoom((BVideoZoomEnum)row[0]);
      // Each row waits for its own command, because every new command overwrites the last recorded
      // one.
      Station.await(row[1].toString(), () -> row[1].equals(imageServer.lastPtz(LOBBY.id)));
    }
  }

  @Test
  public void j19_recallGivesLatestOrEarliestEventsAndFailsWithoutAnswer()
    throws Exception
  {
    BXProtectCamera cam = lobby();
    cam.ping();
    BVideoEventRecall recall = cam.getEventRecaller();
    List<BValue> failed = new CopyOnWriteArrayList<>();
    recall.subscribe(BVideoEventRecall.retrieveFailed, failed::add);
    Vms.Motion first = LOBBY.motion.get(0), last = LOBBY.motion.get(1);
    // The midpoint lies between the two motion starts; for starts at 1000 and 3000 it is 2000.
    long middle = (first.start + last.start) / 2;

    // From the midpoint, a count of 1 gives the later motion, -1 the earlier one, and 2 both in
    // ascending order.
    assertArrayEquals(new long[] { last.start }, recall(recall, middle, 1));
    assertArrayEquals(new long[] { first.start }, recall(recall, middle, -1));
    assertArrayEquals(new long[] { first.start, last.start }, recall(recall, middle, 2));
    // Index 1 is the later motion: its start time is both start and alarm metadata, and its stop
    // time is the end.
    BFacets meta = recall.getRetrievedEvents()[1].getMetaData();
    assertEquals(BLong.make(last.start), meta.get("milestoneStartTime"));
    assertEquals(BLong.make(last.start), meta.get("milestoneAlarmTime"));
    assertEquals(BLong.make(last.stop), meta.get("milestoneEndTime"));

    imageServer.close();
    recall(recall, middle, 1);
    // With the ImageServer closed, one recall fires exactly one retrieveFailed event.
    assertEquals(1, failed.size());
  }

  @Test
  public void j12_recordingServerPingIsOkWhenTheImageServerAnswersAndDownWhenNothingListens()
    throws Exception
  {
    BXProtectRecordingServer rs = new BXProtectRecordingServer();
    // Only the discovery leaf whose id matches LOBBY's recording server fills in the new
    // component.
    for (BINDiscoveryObject o : server.getRecordingServers().getDiscoveryObjects(null))
      if (((BXProtectRecordingServerDiscoveryLeaf)o).getId().getId().equals(LOBBY.recordingServerId))
        ((BXProtectRecordingServerDiscoveryLeaf)o).updateTarget(rs);
    server.getRecordingServers().add("rs", rs);
    rs.ping();
    assertTrue(rs.getStatus().isOk());

    imageServer.close();
    // Ping throws when nothing listens, yet it still sets the status to down.
    assertThrows(RuntimeException.class, rs::ping);
    assertTrue(rs.getStatus().isDown());
  }

  /** The Lobby camera, once its ImageServer session (started asynchronously) is open: a ping before would race it. */
  private BXProtectCamera lobby()
    throws Exception
  {
    BXProtectCamera cam = Station.addCamera(server, LOBBY.id);
    Station.await("session", () -> imageServer.connections() == 1);
    return cam;
  }

  private static long[] recall(BVideoEventRecall recall, long time, int n)
  {
    BRetrieveActionParam p = new BRetrieveActionParam();
    p.setTimeIndex(BAbsTime.make(time));
    p.setNumEvents(n);
    recall.retrieveEvents(p);
    // The retrieved events' timestamps are returned in milliseconds, in the order the recaller
    // holds them.
    return Arrays.stream(recall.getRetrievedEvents()).mapToLong(e -> e.getTimestamp().getMillis()).toArray();
  }

  private static List<String> tags(BEnumRange range)
  {
    return Arrays.stream(range.getOrdinals()).mapToObj(range::getTag).toList();
  }
}
