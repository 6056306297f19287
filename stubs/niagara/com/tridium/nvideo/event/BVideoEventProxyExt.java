// Stands in for nvideo's com.tridium.nvideo.event.BVideoEventProxyExt: the proxy ext of a camera's event point.
package com.tridium.nvideo.event;

import com.tridium.nvideo.camera.BVideoCamera;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.sys.BComplex;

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
  public BVideoCamera getVideoCamera()
  {
    for (BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BVideoCamera) return (BVideoCamera)p;
    return null;
  }

  public BVideoEventTypesEnum getEventTypeEnum() { throw new UnsupportedOperationException("the driver names its event type"); }

  protected void implEnableDetection(boolean enable) throws Exception
  {
    throw new UnsupportedOperationException("the driver controls its event detection");
  }
}
