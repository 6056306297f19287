// Stands in for videoDriver's com.tridium.videoDriver.videoStream.VideoStream: a video stream over an input stream.
package com.tridium.videoDriver.videoStream;

import java.io.IOException;
import java.io.InputStream;

public class VideoStream
  implements IVideoStream
{
  public VideoStream(BPlaybackParams params, InputStream in)
  {
    this.params = params;
    this.in = in;
  }

  public InputStream getInputStream() { return in; }

  public BPlaybackParams getPlaybackParams() { return params; }

  public void closeVideoStream() throws IOException { in.close(); }

  private final BPlaybackParams params;
  private final InputStream in;
}
