// Stands in for videoDriver's com.tridium.videoDriver.event.BVideoEventRecall: recalls a video source's recorded events; the result is fired on its topics.
package com.tridium.videoDriver.event;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Topic;

public class BVideoEventRecall
  extends BComponent
{
  public static final Action retrieveEvents = newAction(0, new BRetrieveActionParam(), null);
  /** Fired with the request once its events are retrieved (see getRetrievedEvents()). */
  public static final Topic eventsRetrieved = newTopic(0, null);
  /** Fired with the request when it fails. */
  public static final Topic retrieveFailed = newTopic(0, null);

  public void retrieveEvents(BRetrieveActionParam param) { invoke(retrieveEvents, param, null); }

  public void doRetrieveEvents(BRetrieveActionParam param) { throw new UnsupportedOperationException("the driver recalls its events"); }

  /** The events of the last request that succeeded, or null. */
  public BVideoEvent[] getRetrievedEvents() { return retrievedEvents; }

  protected void eventListRetrieved(BVideoEvent[] events, BRetrieveActionParam param)
  {
    retrievedEvents = events;
    fire(eventsRetrieved, param, null);
  }

  protected void fireRetrieveFailed(BRetrieveActionParam param) { fire(retrieveFailed, param, null); }

  private volatile BVideoEvent[] retrievedEvents;
}
