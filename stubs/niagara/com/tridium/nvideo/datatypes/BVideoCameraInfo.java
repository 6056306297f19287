// Stands in for nvideo's com.tridium.nvideo.datatypes.BVideoCameraInfo: what a camera supports; the driver declares the flags.
package com.tridium.nvideo.datatypes;

import javax.baja.sys.BStruct;

public class BVideoCameraInfo
  extends BStruct
{
  public boolean getSupportsStorePreset() { throw new UnsupportedOperationException("the driver declares supportsStorePreset"); }
  public void setSupportsStorePreset(boolean v) { throw new UnsupportedOperationException("the driver declares supportsStorePreset"); }

  public boolean getSupportsIris() { throw new UnsupportedOperationException("the driver declares supportsIris"); }
  public void setSupportsIris(boolean v) { throw new UnsupportedOperationException("the driver declares supportsIris"); }

  public boolean getSupportsFocus() { throw new UnsupportedOperationException("the driver declares supportsFocus"); }
  public void setSupportsFocus(boolean v) { throw new UnsupportedOperationException("the driver declares supportsFocus"); }
}
