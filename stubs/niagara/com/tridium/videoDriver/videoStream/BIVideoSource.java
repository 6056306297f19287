// Stands in for videoDriver's com.tridium.videoDriver.videoStream.BIVideoSource: what streams video to a destination, with a decoder for it.
package com.tridium.videoDriver.videoStream;

import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

public interface BIVideoSource
{
  void streamToDestination(BPlaybackParams params, IVideoDestination destination);

  IVideoDecoder makeVideoDecoder(BPlaybackParams params);

  void initPlaybackParams(BPlaybackParams params, IVideoSession session);
}
