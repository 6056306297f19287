// Stands in for nvideo's com.tridium.nvideo.dvr.BVideoDvr: a video recorder device with cameras; the driver provides its video.
package com.tridium.nvideo.dvr;

import com.tridium.ndriver.datatypes.BAddress;
import com.tridium.videoDriver.videoStream.BIVideoSource;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

import javax.baja.driver.BDevice;
import javax.baja.sys.Type;

public class BVideoDvr
  extends BDevice
  implements BIVideoSource
{
  /** The driver declares the address property. */
  public BAddress getAddress() { return (BAddress)get("address"); }

  public Type getVideoCameraType() { throw new UnsupportedOperationException("the driver names its camera type"); }

  public Type getVideoRecordingServerType() { throw new UnsupportedOperationException("the driver names its recording server type"); }

  public boolean supportsMultistream() { throw new UnsupportedOperationException("the driver says whether it streams several rates"); }

  public void streamToDestination(BPlaybackParams params, IVideoDestination destination)
  {
    throw new UnsupportedOperationException("the driver streams its video");
  }

  public IVideoDecoder makeVideoDecoder(BPlaybackParams params) { throw new UnsupportedOperationException("the driver decodes its video"); }

  public void initPlaybackParams(BPlaybackParams params, IVideoSession session) {}
}
