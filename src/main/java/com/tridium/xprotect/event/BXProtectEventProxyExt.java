/*
 * Proxy extension for one camera event point, keyed by the BXProtectEventTypesEnum that discovery
 * copied onto it. On start it registers itself with the BXProtectManagementServer above it under
 * that enum, and on stop it unregisters under the same enum. updateMotion and updateCameraFail
 * turn incoming state changes into BVideoEvent values and publish them through readOk as the
 * point's status. The enum is also mapped to a generic video event type, and that mapping limits
 * detection control to motion points. Writes are always refused.
 */
package com.tridium.xprotect.event;

import com.tridium.driver.util.DrUtil;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.event.BVideoEventProxyExt;
import com.tridium.nvideo.event.BVideoEventStatus;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;
import com.tridium.videoDriver.event.BVideoEvent;
import com.tridium.xprotect.camera.BXProtectCamera;
import com.tridium.xprotect.camera.BXProtectCameraDeviceId;
import com.tridium.xprotect.datatypes.BXProtectEventTypesEnum;
import com.tridium.xprotect.server.management.BXProtectManagementServer;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BXProtectEventProxyExt represents an XProtect camera event that this driver can receive.
 */
public class BXProtectEventProxyExt
  extends BVideoEventProxyExt
{
  ////////////////////////////////////////////////////////////////
  // Properties
  ////////////////////////////////////////////////////////////////
  /**
   * Slot :XprotectEventTypeEnum
   */
  public static final Property XprotectEventTypeEnum = newProperty(Flags.READONLY, BXProtectEventTypesEnum.motionDetected, SfUtil.incl());

  //region Property "XprotectEventTypeEnum"

  /**
   * Get the {@code XprotectEventTypeEnum} property.
   * @see #XprotectEventTypeEnum
   */
  public BXProtectEventTypesEnum getXprotectEventTypeEnum() { return (BXProtectEventTypesEnum)get(XprotectEventTypeEnum); }

  /**
   * Set the {@code XprotectEventTypeEnum} property.
   * @see #XprotectEventTypeEnum
   */
  public void setXprotectEventTypeEnum(BXProtectEventTypesEnum v) { set(XprotectEventTypeEnum, v, null); }

  //endregion Property "XprotectEventTypeEnum"

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectEventProxyExt.class);
  /**
   * Return device extension type expected by proxy.
   */
  public Type getDeviceExtType() { return BXProtectEventCameraExt.TYPE; }

  /**
   * Map my XProtect event type to the Baja video driver event type
   */
  public BVideoEventTypesEnum getEventTypeEnum()
  {
    // motionDetected maps to motionStarted and cameraFail maps to fault; cameraRestored and any
    // other value fall through to nullEvent.
    if (getXprotectEventTypeEnum() == BXProtectEventTypesEnum.motionDetected)
    {
      return BVideoEventTypesEnum.motionStarted;
    }
    else if (getXprotectEventTypeEnum() == BXProtectEventTypesEnum.cameraFail)
    {
      return BVideoEventTypesEnum.fault;
    }
    else
    {
      return BVideoEventTypesEnum.nullEvent;
    }
  }

  /**
   * After starting, register ourself with the management server.
   */
  @Override
  public void videoProxyExtStarted()
  {
    // The base start runs first, so the point is fully started before the server can route events
    // to it.
    super.videoProxyExtStarted();
    // The cast result is used without a null check, so the point must sit beneath a
    // BXProtectManagementServer.
    BXProtectManagementServer server =
        (BXProtectManagementServer) DrUtil.getParent(this, BXProtectManagementServer.TYPE);
    server.registerEventProxy(this, this.getXprotectEventTypeEnum());
  }

  /**
   * Unregister with the management server when we stop
   */
  @Override
  public void stopped()
    throws Exception
  {
    super.stopped();
    BXProtectManagementServer server =
        (BXProtectManagementServer) DrUtil.getParent(this, BXProtectManagementServer.TYPE);
    // Removal uses the current enum value, so the event type must not change while the point runs
    // or the key would differ from the one used at registration.
    server.unregisterEventProxy(this, getXprotectEventTypeEnum());
  }

  ////////////////////////////////////////////////////////////////
  // Network
  ////////////////////////////////////////////////////////////////

  @Override
  protected void implEnableDetection(boolean enable)
    throws Exception
  {
    // Only motionDetected points map to motionStarted; a fault or nullEvent mapping throws here,
    // and a motion point returns without further work.
    if (getEventTypeEnum() != BVideoEventTypesEnum.motionStarted)
    {
      throw new BajaRuntimeException("Can only control event detection for 'motionStarted' events, " +
        "not " + getEventTypeEnum() + ". Please have my program fixed.");
    }

  }

  @Override
  public void readSubscribed(Context cx) throws Exception {

  }

  @Override
  public void readUnsubscribed(Context cx) throws Exception {

  }

  @Override
  public boolean write(Context cx) throws Exception {
    // Every write throws, naming the point by its display name in the given context.
    String nm = getDisplayName(cx);
    throw new BajaRuntimeException("BXProtectEventProxyExt "+nm+" is not writeable");
  }

  public String getCameraId() throws Exception {
    // Both casts require the point's camera to be a BXProtectCamera whose device id is a
    // BXProtectCameraDeviceId; any other type throws ClassCastException.
    BXProtectCamera xProtectCam = (BXProtectCamera) getVideoCamera();
    BXProtectCameraDeviceId videoDeviceId = (BXProtectCameraDeviceId)xProtectCam.getVideoDeviceId();
    return videoDeviceId.getCameraId();
  }

  public void updateMotion(boolean motionStarted, BAbsTime timeStamp)
  {
    BVideoEvent event;
    // This enum is only used on the stop branch, where it becomes the XprotectEventType facet.
    BDynamicEnum eventType = BDynamicEnum.make(BXProtectEventTypesEnum.motionDetected);
    if (motionStarted)
    {
      event = BVideoEvent.makeMotionStarted();
      event.setTimestamp(timeStamp);
      // A start event carries a description ("VMD " followed by the camera description) but no
      // facet; a stop event gets the facet but no description.
      event.setDescription("VMD "+ getVideoCamera().getCameraDescription());
    }
    else
    {
      event = BVideoEvent.makeMotionStopped();
      event.setMetaData(BFacets.make("XprotectEventType", eventType));
      event.setTimestamp(timeStamp);
    }
    // readOk publishes the new status as the point's value for both motion start and stop.
    readOk(new BVideoEventStatus(event));
  }

  /**
   * Failure and restore both build events typed fault; they differ in off-normal versus normal
   * kind, and in whether the facet and description name cameraFail or cameraRestored.
   */
  public void updateCameraFail(boolean failOccurred, BAbsTime timeStamp) {
    BVideoEvent event;
    if (failOccurred) {

      event = BVideoEvent.makeOffNormalEvent();
      event.setEventType(BVideoEventTypesEnum.fault);
      event.setMetaData(BFacets.make("XprotectEventType", BDynamicEnum.make(BXProtectEventTypesEnum.cameraFail)));
      event.setDescription(BXProtectEventTypesEnum.cameraFail.getDisplayTag(null));
      event.setTimestamp(timeStamp);
    } else {
      event = BVideoEvent.makeNormalEvent();
      event.setEventType(BVideoEventTypesEnum.fault);
      event.setMetaData(BFacets.make("XprotectEventType", BDynamicEnum.make(BXProtectEventTypesEnum.cameraRestored)));
      event.setDescription(BXProtectEventTypesEnum.cameraRestored.getDisplayTag(null));
      event.setTimestamp(timeStamp);
    }
    readOk(new BVideoEventStatus(event));
  }


}
