// Stands in for videoDriver's com.tridium.videoDriver.camera.BIVideoCamera: a camera, a source of video.
package com.tridium.videoDriver.camera;

import com.tridium.videoDriver.videoStream.BIVideoSource;

public interface BIVideoCamera
  extends BIVideoSource
{
}
