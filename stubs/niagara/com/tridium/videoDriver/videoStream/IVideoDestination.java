// Stands in for videoDriver's com.tridium.videoDriver.videoStream.IVideoDestination: who receives a video stream (the station's player).
package com.tridium.videoDriver.videoStream;

public interface IVideoDestination
{
  void receiveVideoStream(IVideoStream stream);

  /** The stream could not be established in time. */
  void videoStreamTimeout();
}
