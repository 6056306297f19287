// Stands in for videoDriver's com.tridium.videoDriver.videoStream.decoder.IVideoDecoder: turns a video stream into frames.
package com.tridium.videoDriver.videoStream.decoder;

import java.io.IOException;

import com.tridium.videoDriver.videoStream.IVideoStream;

public interface IVideoDecoder
{
  /** Decode from this stream. */
  void init(IVideoStream stream);

  /** The next frame of the stream; EOFException at its end. */
  VidFrame decodeNextFrame() throws IOException;
}
