/*
 * Retrieves past events for a camera on request. doRetrieveEvents finds the enclosing
 * BXProtectCamera and sends a refresh request over that camera's TCP session to the host and port
 * in its device id. It then parses the reply and hands the event list back to the base class, or
 * reports failure.
 */
package com.tridium.xprotect.event;

import com.tridium.driver.util.DrUtil;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.videoDriver.event.BRetrieveActionParam;
import com.tridium.videoDriver.event.BVideoEventRecall;
import com.tridium.xprotect.camera.BXProtectCamera;
import com.tridium.xprotect.camera.BXProtectCameraDeviceId;
import com.tridium.xprotect.messages.XProtectEventRefreshReq;
import com.tridium.xprotect.messages.XProtectEventRefreshRsp;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BXProtectVideoEventRecall
    extends BVideoEventRecall
{

  public void doRetrieveEvents(BRetrieveActionParam param)
  {

    BXProtectCamera camera = (BXProtectCamera)DrUtil.getParent (this, BXProtectCamera.TYPE);

    // The device id is read by slot name and cast, so the camera must hold a
    // BXProtectCameraDeviceId under "videoDeviceId".
    BXProtectCameraDeviceId did = (BXProtectCameraDeviceId)camera.get ("videoDeviceId");

    try
    {
      XProtectEventRefreshReq req = new XProtectEventRefreshReq ();

      req.setAddress (new BIpAddress (did.getServerId().getHostname(), did.getServerId().getPort()));
      req.setRetrieveActionParam (param);

      XProtectEventRefreshRsp rsp = (XProtectEventRefreshRsp)camera.getCameraTcpIsSession ().sendRequest (req);
      // The requested event count from the action parameter is passed to the response parser.
      rsp.fromInputStream (param.getNumEvents());

      eventListRetrieved (rsp.getVideoEvents(), param);
    }
    catch (Exception e)
    {
      // Any failure, whether in sending, parsing or casting, still ends with fireRetrieveFailed,
      // so every request completes with either a result or a failure.
      e.printStackTrace ();
      fireRetrieveFailed (param);
    }
  }

  /**
   * Get the Type or dynamic Type for the object.
   */
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BXProtectVideoEventRecall.class);
}
