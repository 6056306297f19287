// Stands in for videoDriver's com.tridium.videoDriver.ui.display.BIVideoDisplayLayout: a layout of video segments on a display.
package com.tridium.videoDriver.ui.display;

public interface BIVideoDisplayLayout
{
  int getNumberOfSegments();

  BIVideoDisplayLayout getSingleSegmentLayout();
}
