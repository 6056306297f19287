/*
 * Tests the proxy ext of a camera's boolean event point on a connected station. Each test adds
 * points to the first VMS camera. It reads the management server's private registration lists by
 * reflection, and it reads the BVideoEventStatus value the ext holds after an update. It also
 * checks that write is refused and that detection can be enabled only for motion.
 */
package com.tridium.xprotect.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.baja.control.BBooleanPoint;
import javax.baja.nre.util.Array;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BajaRuntimeException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.tridium.nvideo.event.BVideoEventStatus;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;
import com.tridium.videoDriver.event.BVideoEvent;
import com.tridium.xprotect.Station;
import com.tridium.xprotect.camera.BXProtectCamera;
import com.tridium.xprotect.datatypes.BXProtectEventTypesEnum;
import com.tridium.xprotect.server.management.BXProtectManagementServer;

/** J20: the proxy ext of a camera's event point. */
public class EventProxyExtTest
{
  private final Station station = new Station();
  private BXProtectManagementServer server;
  private BXProtectCamera camera;

  @BeforeEach
  public void start()
    throws Exception
  {
    server = station.startConnected();
    camera = Station.addCamera(server, Station.VMS.cameras.get(0).id);
  }

  @AfterEach
  public void stop()
    throws Exception
  {
    station.stop();
  }

  private BXProtectEventProxyExt ext(BXProtectEventTypesEnum type)
    throws Exception
  {
    // The ext comes from the point that Station.addEventPoint adds under the camera's events with
    // the given type.
    return (BXProtectEventProxyExt)Station.addEventPoint(camera, type, new BBooleanPoint()).getProxyExt();
  }

  /** The exts the management server holds registered in its list of that name. */
  private List<Object> registered(String list)
    throws Exception
  {
    // The name is that of a private field of the management server, so renaming the field breaks
    // these tests.
    Field f = BXProtectManagementServer.class.getDeclaredField(list);
    f.setAccessible(true);
    // trim gives the held elements as an array, which Arrays.asList turns into a List that
    // compares equal to List.of.
    return Arrays.asList(((Array<?>)f.get(server)).trim());
  }

  private static BVideoEvent event(BXProtectEventProxyExt ext)
  {
    return ((BVideoEventStatus)ext.getReadValue()).getEvent();
  }

  @Test
  public void j20_startedExtRegistersForItsTypeAndUnregistersWhenStopped()
    throws Exception
  {
    BXProtectEventProxyExt motion = ext(BXProtectEventTypesEnum.motionDetected);
    BXProtectEventProxyExt fail = ext(BXProtectEventTypesEnum.cameraFail);
    // Each ext sits only in the list for its own type: motion in "motion" and camera failure in
    // "camFail".
    assertEquals(List.of(motion), registered("motion"));
    assertEquals(List.of(fail), registered("camFail"));

    // Removing the point, which is the ext's parent, stops the ext, and stopping must take it out
    // of the list.
    camera.getEvents().remove(motion.getParent().getPropertyInParent());
    camera.getEvents().remove(fail.getParent().getPropertyInParent());
    assertEquals(List.of(), registered("motion"));
    assertEquals(List.of(), registered("camFail"));
  }

  @Test
  public void j20_updatesGiveMotionAndCameraFailEvents()
    throws Exception
  {
    BXProtectEventProxyExt motion = ext(BXProtectEventTypesEnum.motionDetected);
    // A fixed time, so the event must carry the time it was given rather than the current time.
    BAbsTime t = BAbsTime.make(1796119200000L);
    motion.updateMotion(true, t);
    // A motion start is described as "VMD " plus the camera name, and a motion stop has an empty
    // description.
    assertEquals(List.of(BVideoEventTypesEnum.motionStarted, t, "VMD " + Station.VMS.cameras.get(0).name), summary(event(motion)));
    motion.updateMotion(false, t);
    assertEquals(List.of(BVideoEventTypesEnum.motionStopped, t, ""), summary(event(motion)));

    BXProtectEventProxyExt fail = ext(BXProtectEventTypesEnum.cameraFail);
    // Camera failure and recovery both give fault events; they differ in description and in
    // offNormal.
    fail.updateCameraFail(true, t);
    assertEquals(List.of(BVideoEventTypesEnum.fault, t, BXProtectEventTypesEnum.cameraFail.getDisplayTag(null)), summary(event(fail)));
    assertEquals(true, event(fail).getOffNormal());
    fail.updateCameraFail(false, t);
    assertEquals(List.of(BVideoEventTypesEnum.fault, t, BXProtectEventTypesEnum.cameraRestored.getDisplayTag(null)), summary(event(fail)));
    assertEquals(false, event(fail).getOffNormal());
  }

  private static List<Object> summary(BVideoEvent e)
  {
    // Type, timestamp and description, so one assertEquals compares all three.
    return List.of(e.getEventType(), e.getTimestamp(), e.getDescription());
  }

  @Test
  public void j20_writeIsRefusedAndDetectionIsControlledForMotionOnly()
    throws Exception
  {
    BXProtectEventProxyExt motion = ext(BXProtectEventTypesEnum.motionDetected);
    BajaRuntimeException e = assertThrows(BajaRuntimeException.class, () -> motion.write(null));
    assertEquals("BXProtectEventProxyExt proxyExt is not writeable", e.getMessage());

    // Enabling motion detection must not throw, while the cameraFail ext below is refused with the
    // event type in the message.
    motion.implEnableDetection(true);
    BXProtectEventProxyExt fail = ext(BXProtectEventTypesEnum.cameraFail);
    e = assertThrows(BajaRuntimeException.class, () -> fail.implEnableDetection(true));
    assertEquals("Can only control event detection for 'motionStarted' events, not fault. Please have my program fixed.", e.getMessage());
  }
}
