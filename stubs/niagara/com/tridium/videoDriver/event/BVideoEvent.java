// Stands in for videoDriver's com.tridium.videoDriver.event.BVideoEvent: an event of a video source: its type, whether it is off normal, time, description, metadata.
package com.tridium.videoDriver.event;

import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public class BVideoEvent
  extends BStruct
{
  public static final Property eventType = newProperty(0, BVideoEventTypesEnum.nullEvent, null);
  public static final Property offNormal = newProperty(0, false, null);
  public static final Property timestamp = newProperty(0, BAbsTime.NULL, null);
  public static final Property description = newProperty(0, "", null);
  public static final Property metaData = newProperty(0, BFacets.NULL, null);

  public static BVideoEvent makeMotionStarted() { return make(BVideoEventTypesEnum.motionStarted, true); }
  public static BVideoEvent makeMotionStopped() { return make(BVideoEventTypesEnum.motionStopped, false); }
  public static BVideoEvent makeOffNormalEvent() { return make(BVideoEventTypesEnum.nullEvent, true); }
  public static BVideoEvent makeNormalEvent() { return make(BVideoEventTypesEnum.nullEvent, false); }

  private static BVideoEvent make(BVideoEventTypesEnum type, boolean offNormal)
  {
    BVideoEvent e = new BVideoEvent();
    e.setEventType(type);
    e.setOffNormal(offNormal);
    return e;
  }

  public BVideoEventTypesEnum getEventType() { return (BVideoEventTypesEnum)get(eventType); }
  public void setEventType(BVideoEventTypesEnum v) { set(eventType, v, null); }

  public boolean getOffNormal() { return getBoolean(offNormal); }
  public void setOffNormal(boolean v) { setBoolean(offNormal, v, null); }

  public BAbsTime getTimestamp() { return (BAbsTime)get(timestamp); }
  public void setTimestamp(BAbsTime v) { set(timestamp, v, null); }

  public String getDescription() { return getString(description); }
  public void setDescription(String v) { setString(description, v, null); }

  public BFacets getMetaData() { return (BFacets)get(metaData); }
  public void setMetaData(BFacets v) { set(metaData, v, null); }
}
