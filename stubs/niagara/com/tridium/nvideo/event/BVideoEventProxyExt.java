// Stands in for nvideo's com.tridium.nvideo.event.BVideoEventProxyExt: the proxy ext of a camera's event point.
package com.tridium.nvideo.event;

import com.tridium.driver.util.DrUtil;
import com.tridium.nvideo.camera.BVideoCamera;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.sys.Sys;

public class BVideoEventProxyExt
  extends BAbstractProxyExt
{
  public void started() throws Exception
  {
    super.started();
    videoProxyExtStarted();
  }

  public void videoProxyExtStarted() {}

  /** The nearest camera above, or null. */
  public BVideoCamera getVideoCamera() { return (BVideoCamera)DrUtil.getParent(this, Sys.loadType(BVideoCamera.class)); }

  public BVideoEventTypesEnum getEventTypeEnum() { throw new UnsupportedOperationException("the driver names its event type"); }

  protected void implEnableDetection(boolean enable) throws Exception
  {
    throw new UnsupportedOperationException("the driver controls its event detection");
  }
}
