// Stands in for videoDriver's com.tridium.videoDriver.videoStream.IVideoSession: a viewer's video session (only named as a parameter type here).
package com.tridium.videoDriver.videoStream;

public interface IVideoSession
{
}
