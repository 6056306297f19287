// Stands in for videoDriver's com.tridium.videoDriver.videoStream.IVideoStream: an open stream of video bytes and the parameters it was asked with.
package com.tridium.videoDriver.videoStream;

import java.io.IOException;
import java.io.InputStream;

public interface IVideoStream
{
  InputStream getInputStream();

  BPlaybackParams getPlaybackParams();

  void closeVideoStream() throws IOException;
}
