// Stands in for nvideo's com.tridium.nvideo.camera.BVideoSourcePreferences: a video source's stream preferences.
package com.tridium.nvideo.camera;

import com.tridium.videoDriver.enums.BVideoFrameRateEnum;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public class BVideoSourcePreferences
  extends BStruct
{
  public static final Property preferredFrameRate = newProperty(0, BVideoFrameRateEnum.high, null);

  public void setPreferredFrameRate(BVideoFrameRateEnum v) { set(preferredFrameRate, v, null); }
}
