// Stands in for nvideo's com.tridium.nvideo.camera.BVideoCamera: a camera device; the driver provides its PTZ, presets and video.
package com.tridium.nvideo.camera;

import com.tridium.nvideo.datatypes.BVideoDeviceId;
import com.tridium.videoDriver.camera.BIVideoCamera;
import com.tridium.videoDriver.enums.BVideoFocusEnum;
import com.tridium.videoDriver.enums.BVideoIrisEnum;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.enums.BVideoZoomEnum;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

import javax.baja.driver.BDevice;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

public class BVideoCamera
  extends BDevice
  implements BIVideoCamera
{
  public static final Property videoPreferences = newProperty(0, new BVideoSourcePreferences(), null);

  public void started() throws Exception
  {
    super.started();
    videoCameraStarted();
  }

  /** Called when the camera starts, once its videoDeviceId is known. */
  public void videoCameraStarted() throws Exception {}

  /** The driver declares the videoDeviceId property. */
  public BVideoDeviceId getVideoDeviceId() { return (BVideoDeviceId)get("videoDeviceId"); }

  /** The description of the camera's device id (the camera's name where it was discovered). */
  public String getCameraDescription() { return getVideoDeviceId().getDescription(); }

  /** Null: the camera does not tell its time, so its own is used. */
  public BAbsTime getCameraTime() { return null; }

  public void onMove(BVideoPanTiltEnum panTilt) {}
  public void onZoom(BVideoZoomEnum zoom) {}
  public void onFocusControl(BVideoFocusEnum focus) {}
  public void onIrisControl(BVideoIrisEnum iris) {}

  public Action getMoveToPresetAction() { throw new UnsupportedOperationException("the driver declares its presets"); }
  public Action getStorePresetAction() { throw new UnsupportedOperationException("the driver declares its presets"); }
  public void doGetPresetList() { throw new UnsupportedOperationException("the driver lists its presets"); }
  public void doMoveToPreset(BValue preset) { throw new UnsupportedOperationException("the driver moves to its presets"); }
  public void doStorePreset(BValue preset) { throw new UnsupportedOperationException("the driver stores its presets"); }

  public void streamToDestination(BPlaybackParams params, IVideoDestination destination)
  {
    throw new UnsupportedOperationException("the driver streams its video");
  }

  public IVideoDecoder makeVideoDecoder(BPlaybackParams params) { throw new UnsupportedOperationException("the driver decodes its video"); }

  public void initPlaybackParams(BPlaybackParams params, IVideoSession session) {}
}
