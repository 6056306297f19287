// Stands in for videoDriver's com.tridium.videoDriver.event.BIVideoEventProvider: a video source whose recorded events can be recalled.
package com.tridium.videoDriver.event;

public interface BIVideoEventProvider
{
  BVideoEventRecall getEventRecaller();
}
