/*
 * Checks discovery of cameras, recording servers and camera events against the data that Station
 * loads from vms.xml. The camera and recording-server tests start a connected management server
 * and run discovery. They turn the returned leaves into strings of name, id and recording-server
 * fields and compare them, in order, with strings built the same way from the loaded data. Each
 * leaf is then applied to a new component with updateTarget and checked with isExisting, which
 * must accept the component it set up and reject it when asked through another leaf. The event
 * test needs no connection, because a new camera's events ext offers its leaves directly.
 */
package com.tridium.xprotect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.baja.control.BControlPoint;
import javax.baja.sys.BajaRuntimeException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryGroup;
import com.tridium.ndriver.discover.BNDiscoveryJob;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.xprotect.camera.BXProtectCamera;
import com.tridium.xprotect.camera.BXProtectCameraDeviceId;
import com.tridium.xprotect.camera.BXProtectCameraDiscoveryLeaf;
import com.tridium.xprotect.camera.BXProtectCameraDiscoveryPreferences;
import com.tridium.xprotect.datatypes.BXProtectEventTypesEnum;
import com.tridium.xprotect.datatypes.BXProtectItemHierarchy;
import com.tridium.xprotect.event.BXProtectEventCameraExt;
import com.tridium.xprotect.event.BXProtectEventDiscoveryLeaf;
import com.tridium.xprotect.event.BXProtectEventDiscoveryList;
import com.tridium.xprotect.event.BXProtectEventProxyExt;
import com.tridium.xprotect.server.management.BXProtectManagementServer;
import com.tridium.xprotect.server.recording.BXProtectRecordingServer;
import com.tridium.xprotect.server.recording.BXProtectRecordingServerDeviceExt;
import com.tridium.xprotect.server.recording.BXProtectRecordingServerDiscoveryLeaf;
import com.tridium.xprotect.server.recording.BXProtectRecordingServerId;

import xprotect.standin.Vms;

/** J9-J11: discovery of cameras, recording servers and camera events. */
public class DiscoveryTest
{
  private final Station station = new Station();

  @AfterEach
  public void stop()
    throws Exception
  {
    // Stops the servers and bridge of each test, even one that failed.
    station.stop();
  }

  @Test
  public void j9_flatListHasEveryCameraAndItsLeafMakesAndMatchesTheCamera()
    throws Exception
  {
    // The flat list is expected to hold only camera leaves, in the order of the loaded cameras, so
    // a positional list comparison is enough.
    BINDiscoveryObject[] found = discover(connected(), BXProtectItemHierarchy.flatList);
    List<String> expected = new ArrayList<>(), leaves = new ArrayList<>();
    // Each entry joins the camera's name and id with its recording server's type, host, port and
    // id, looked up by recordingServerId.
    for (Vms.Camera c : Station.VMS.cameras) expected.add(c.name + " " + c.id + " " + rs(Station.VMS.recordingServer(c.recordingServerId)));
    for (BINDiscoveryObject o : found)
    {
      BXProtectCameraDeviceId id = ((BXProtectCameraDiscoveryLeaf)o).getId();
      // Built in the same format from the leaf's discovery name and device id, so the two lists
      // compare element by element.
      leaves.add(((BXProtectCameraDiscoveryLeaf)o).getDiscoveryName() + " " + id.getCameraId() + " " + rs(id.getServerId()));
    }
    assertEquals(expected, leaves);

    // The second leaf is used so that the first leaf, which describes another camera, can serve as
    // the mismatch.
    BXProtectCameraDiscoveryLeaf leaf = (BXProtectCameraDiscoveryLeaf)found[1];
    BXProtectCamera camera = new BXProtectCamera();
    // updateTarget sets the camera's video device id from the leaf.
    leaf.updateTarget(camera);
    BXProtectCameraDeviceId id = (BXProtectCameraDeviceId)camera.getVideoDeviceId();
    // The device id's description must carry the discovery name, so the string rebuilt from the
    // camera equals the leaf's own.
    assertEquals(leaves.get(1), id.getDescription() + " " + id.getCameraId() + " " + rs(id.getServerId()));
    assertTrue(leaf.isExisting(camera));
    // A leaf for a different camera must not claim this camera.
    assertFalse(((BXProtectCameraDiscoveryLeaf)found[0]).isExisting(camera));
  }

  @Test
  public void j9_systemAndUserHierarchiesGroupCamerasByRecordingServerAndNestedFolder()
    throws Exception
  {
    BXProtectManagementServer server = connected();
    // Each map goes from a slash-joined group path to the camera names under it; within a path,
    // the name order must match the camera order.
    Map<String, List<String>> bySystem = new TreeMap<>(), byUser = new TreeMap<>(), servers = new TreeMap<>(), folders = new TreeMap<>();
    // collect starts with an empty path, so a top-level group described as G yields the key /G.
    for (BINDiscoveryObject o : discover(server, BXProtectItemHierarchy.systemDefined)) collect(o, "", bySystem);
    for (BINDiscoveryObject o : discover(server, BXProtectItemHierarchy.userDefined)) collect(o, "", byUser);
    for (Vms.Camera c : Station.VMS.cameras)
    {
      // The system-defined grouping is expected to put one group for each recording server, keyed
      // /name.
      servers.computeIfAbsent("/" + Station.VMS.recordingServer(c.recordingServerId).name, k -> new ArrayList<>()).add(c.name);
      // The user-defined grouping must match the camera's folder, so the folder text has to equal
      // the nested group descriptions joined by slashes.
      folders.computeIfAbsent("/" + c.folder, k -> new ArrayList<>()).add(c.name);
    }
    assertEquals(servers, bySystem);
    assertEquals(folders, byUser);
  }

  @Test
  public void j9_discoveryWhereLoginFailsNamesTheServer()
    throws Exception
  {
    BXProtectManagementServer server = station.addServer("badLogin", Station.basicUser());
    // An unreachable host, so the server is not connected when discovery runs.
    server.getConnection().setHostName("otherhost");
    station.start();
    BajaRuntimeException e = assertThrows(BajaRuntimeException.class, () -> discover(server, BXProtectItemHierarchy.flatList));
    // The message names the server by its display name, taken with a null context.
    assertEquals("Unable to discover cameras in " + server.getDisplayName(null), e.getMessage());
  }

  @Test
  public void j10_recordingServerDiscoveryJobFindsEachServerWhoseLeafMakesAndMatchesIt()
    throws Exception
  {
    BXProtectRecordingServerDeviceExt ext = connected().getRecordingServers();
    // The ext must offer the device manager among its agents.
    assertTrue(Arrays.asList(ext.getAgents(null).list()).contains("ndriver:NDeviceManager"));
    // Uses the action's default argument, so discovery runs with unchanged preferences.
    BNDiscoveryPreferences prefs = (BNDiscoveryPreferences)ext.getActionParameterDefault(BXProtectRecordingServerDeviceExt.submitDiscoveryJob);
    // The job is resolved from what the action returns, and getDiscovered is given a limit of
    // 10000 while it waits for results.
    BINDiscoveryObject[] found = BNDiscoveryJob.lookup(ext.submitDiscoveryJob(prefs)).getDiscovered(10000);
    List<String> expected = new ArrayList<>(), leaves = new ArrayList<>();
    // Recording servers are expected in the order of the loaded data, each as its name followed by
    // the shared rs format.
    for (Vms.RecordingServer rs : Station.VMS.recordingServers) expected.add(rs.name + " " + rs(rs));
    for (BINDiscoveryObject o : found) leaves.add(((BXProtectRecordingServerDiscoveryLeaf)o).getDiscoveryName() + " " + rs(((BXProtectRecordingServerDiscoveryLeaf)o).getId()));
    assertEquals(expected, leaves);

    BXProtectRecordingServer server = new BXProtectRecordingServer();
    ((BXProtectRecordingServerDiscoveryLeaf)found[1]).updateTarget(server);
    // Index 1 of the discovered leaves must line up with index 1 of the loaded recording servers.
    assertEquals(Station.VMS.recordingServers.get(1).id, server.getId().getId());
    assertTrue(((BXProtectRecordingServerDiscoveryLeaf)found[1]).isExisting(server));
    // The first leaf describes another server, so it must not match.
    assertFalse(((BXProtectRecordingServerDiscoveryLeaf)found[0]).isExisting(server));
  }

  @Test
  public void j11_cameraEventLeavesSetAndMatchOnlyTheirTypeOnXProtectEventPoints()
    throws Exception
  {
    // A camera that was never added anywhere still offers its event leaves, so no connection is
    // needed.
    BXProtectEventCameraExt events = (BXProtectEventCameraExt)new BXProtectCamera().getEvents();
    List<BXProtectEventTypesEnum> offered = new ArrayList<>();
    for (BINDiscoveryObject o : events.getDiscoveryObjects(events.getDiscoveryPreferences())) offered.add(((BXProtectEventDiscoveryLeaf)o).getEventTypeEnum());
    // Exactly these three event types, in this order.
    assertEquals(Arrays.asList(BXProtectEventTypesEnum.motionDetected, BXProtectEventTypesEnum.cameraFail, BXProtectEventTypesEnum.cameraRestored), offered);
    // The discovery folder also exposes the leaves as named properties.
    BXProtectEventDiscoveryList list = (BXProtectEventDiscoveryList)events.getDiscoveryFolder();
    assertEquals(BXProtectEventTypesEnum.motionDetected, list.getMotionDetected().getEventTypeEnum());
    assertEquals(BXProtectEventTypesEnum.cameraFail, list.getCameraFail().getEventTypeEnum());

    BXProtectEventDiscoveryLeaf fail = list.getCameraFail();
    // Instantiates the first valid database type as a control point, as a point manager would.
    BControlPoint point = (BControlPoint)fail.getValidDatabaseTypes()[0].getType().getInstance();
    // The proxy ext is set first, because updateTarget writes the event type into it.
    point.setProxyExt(new BXProtectEventProxyExt());
    fail.updateTarget(point);
    assertEquals(BXProtectEventTypesEnum.cameraFail, ((BXProtectEventProxyExt)point.getProxyExt()).getXprotectEventTypeEnum());
    assertTrue(fail.isExisting(point));
    // The event type is part of the match, so another event's leaf rejects the point.
    assertFalse(list.getMotionDetected().isExisting(point));

    BControlPoint plain = (BControlPoint)fail.getValidDatabaseTypes()[0].getType().getInstance();
    // This point still has its default proxy ext, and updateTarget must not make it match.
    fail.updateTarget(plain);
    assertFalse(fail.isExisting(plain));
  }

  private BXProtectManagementServer connected()
    throws Exception
  {
    // startConnected adds a server named server, so each test calls it at most once.
    BXProtectManagementServer server = station.startConnected();
    return server;
  }

  private static BINDiscoveryObject[] discover(BXProtectManagementServer server, BXProtectItemHierarchy hierarchy)
    throws Exception
  {
    // A fresh preferences object with only the hierarchy set, so every other preference keeps its
    // default.
    BXProtectCameraDiscoveryPreferences prefs = new BXProtectCameraDiscoveryPreferences();
    prefs.setHierarchy(hierarchy);
    return server.getCameras().getDiscoveryObjects(prefs);
  }

  /** Puts each camera leaf's name under the path of the groups that hold it. */
  private static void collect(BINDiscoveryObject o, String path, Map<String, List<String>> into)
  {
    // Example: a leaf inside group Floor1, which sits inside group Site, is filed under
    // /Site/Floor1.
    if (o instanceof BXProtectCameraDiscoveryLeaf)
      into.computeIfAbsent(path, k -> new ArrayList<>()).add(((BXProtectCameraDiscoveryLeaf)o).getDiscoveryName());
    else
      for (BINDiscoveryObject child : ((BNDiscoveryGroup)o).getChildren(BINDiscoveryObject.class))
        collect(child, path + "/" + ((BNDiscoveryGroup)o).getDescription(), into);
  }

  /**
   * Both overloads render a recording server as type, host, port and id separated by spaces, so
   * expected and discovered strings compare directly.
   */
  private static String rs(Vms.RecordingServer rs) { return rs.type + " " + rs.hostName + " " + rs.port + " " + rs.id; }

  private static String rs(BXProtectRecordingServerId id) { return id.getServerType() + " " + id.getHostname() + " " + id.getPort() + " " + id.getId(); }
}
