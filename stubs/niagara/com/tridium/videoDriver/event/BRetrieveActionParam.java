// Stands in for videoDriver's com.tridium.videoDriver.event.BRetrieveActionParam: which recorded events to recall: around a time, how many (-N: the earliest N).
package com.tridium.videoDriver.event;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public class BRetrieveActionParam
  extends BStruct
{
  public static final Property timeIndex = newProperty(0, BAbsTime.NULL, null);
  public static final Property numEvents = newProperty(0, 0, null);

  public BAbsTime getTimeIndex() { return (BAbsTime)get(timeIndex); }
  public void setTimeIndex(BAbsTime v) { set(timeIndex, v, null); }

  public int getNumEvents() { return getInt(numEvents); }
  public void setNumEvents(int v) { setInt(numEvents, v, null); }
}
