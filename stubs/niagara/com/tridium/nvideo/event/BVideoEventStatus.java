// Stands in for nvideo's com.tridium.nvideo.event.BVideoEventStatus: a video event as the status value of an event point.
package com.tridium.nvideo.event;

import com.tridium.videoDriver.event.BVideoEvent;

import javax.baja.status.BStatusValue;
import javax.baja.sys.Property;

public class BVideoEventStatus
  extends BStatusValue
{
  public static final Property event = newProperty(0, new BVideoEvent(), null);

  public BVideoEventStatus(BVideoEvent e) { set(event, e, null); }

  private BVideoEventStatus() {}

  public BVideoEvent getEvent() { return (BVideoEvent)get(event); }
}
