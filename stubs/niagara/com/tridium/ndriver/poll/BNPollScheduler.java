// Stands in for ndriver's com.tridium.ndriver.poll.BNPollScheduler: polls each subscriber on a background thread at the rate of its poll frequency.
package com.tridium.ndriver.poll;

import java.util.IdentityHashMap;
import java.util.Map;

import javax.baja.driver.util.BPollFrequency;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;

public class BNPollScheduler
  extends BComponent
{
  public static final Property fastRate = newProperty(0, BRelTime.makeSeconds(1), null);
  public static final Property normalRate = newProperty(0, BRelTime.makeSeconds(5), null);
  public static final Property slowRate = newProperty(0, BRelTime.makeSeconds(30), null);

  public BRelTime getFastRate() { return (BRelTime)get(fastRate); }
  public BRelTime getNormalRate() { return (BRelTime)get(normalRate); }
  public BRelTime getSlowRate() { return (BRelTime)get(slowRate); }

  /** Polls p now and then every rate of its frequency, until unsubscribe(p); an exception of doPoll is printed. */
  public void subscribe(BINPollable p)
  {
    Subscription s = new Subscription();
    synchronized (subscriptions)
    {
      if (subscriptions.containsKey(p)) return;
      subscriptions.put(p, s);
    }
    Thread t = new Thread(() -> {
      while (s.active)
      {
        try { p.doPoll(); }
        catch (Exception e) { e.printStackTrace(); }
        s.sleep(rate(p.getPollFrequency()));
      }
    }, "NPollScheduler:" + p);
    t.setDaemon(true);
    t.start();
  }

  public void unsubscribe(BINPollable p)
  {
    Subscription s;
    synchronized (subscriptions) { s = subscriptions.remove(p); }
    if (s != null) s.cancel();
  }

  private long rate(BPollFrequency f)
  {
    if (f == BPollFrequency.fast) return getFastRate().getMillis();
    if (f == BPollFrequency.normal) return getNormalRate().getMillis();
    return getSlowRate().getMillis();
  }

  private static final class Subscription
  {
    synchronized void sleep(long millis)
    {
      long end = System.currentTimeMillis() + millis;
      try
      {
        for (long left = millis; active && left > 0; left = end - System.currentTimeMillis()) wait(left);
      }
      catch (InterruptedException e)
      {
        active = false;
      }
    }

    synchronized void cancel()
    {
      active = false;
      notifyAll();
    }

    volatile boolean active = true;
  }

  private final Map<BINPollable, Subscription> subscriptions = new IdentityHashMap<>();
}
