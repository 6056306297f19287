// Stands in for videoDriver's com.tridium.videoDriver.videoStream.BPlaybackParams: what a viewer asks of a video stream.
package com.tridium.videoDriver.videoStream;

import com.tridium.videoDriver.enums.BPlaybackSpeedEnum;
import com.tridium.videoDriver.enums.BPlaybackTypeEnum;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public class BPlaybackParams
  extends BStruct
{
  public static final Property playbackType = newProperty(0, BPlaybackTypeEnum.live, null);
  public static final Property playbackSpeed = newProperty(0, BPlaybackSpeedEnum.speed0, null);
  public static final Property timeIndex = newProperty(0, BAbsTime.NULL, null);
  public static final Property compression = newProperty(0, BVideoCompressionEnum.none, null);
  public static final Property frameRate = newProperty(0, BVideoFrameRateEnum.high, null);
  public static final Property resolution = newProperty(0, BVideoResolutionEnum.medium, null);
  public static final Property videoFacets = newProperty(0, BFacets.NULL, null);
  public static final Property httpRspHeader = newProperty(0, BFacets.NULL, null);

  public BPlaybackTypeEnum getPlaybackType() { return (BPlaybackTypeEnum)get(playbackType); }
  public void setPlaybackType(BPlaybackTypeEnum v) { set(playbackType, v, null); }

  public BPlaybackSpeedEnum getPlaybackSpeed() { return (BPlaybackSpeedEnum)get(playbackSpeed); }
  public void setPlaybackSpeed(BPlaybackSpeedEnum v) { set(playbackSpeed, v, null); }

  public BAbsTime getTimeIndex() { return (BAbsTime)get(timeIndex); }
  public void setTimeIndex(BAbsTime v) { set(timeIndex, v, null); }

  public BVideoCompressionEnum getCompression() { return (BVideoCompressionEnum)get(compression); }

  public BVideoFrameRateEnum getFrameRate() { return (BVideoFrameRateEnum)get(frameRate); }

  public BVideoResolutionEnum getResolution() { return (BVideoResolutionEnum)get(resolution); }

  public BFacets getVideoFacets() { return (BFacets)get(videoFacets); }

  public void setHttpRspHeader(BFacets v) { set(httpRspHeader, v, null); }
}
