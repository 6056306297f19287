// Stands in for nvideo's com.tridium.nvideo.recordingServer.BVideoRecordingServerDeviceExt: the device ext that holds a DVR's recording servers.
package com.tridium.nvideo.recordingServer;

import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

public class BVideoRecordingServerDeviceExt
  extends BComponent
{
  public Type getDeviceType() { throw new UnsupportedOperationException("the driver names its recording server type"); }

  public Type getDeviceFolderType() { throw new UnsupportedOperationException("the driver names its folder type"); }
}
