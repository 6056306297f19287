// Stands in for ndriver's com.tridium.ndriver.discover.BNDiscoveryJob: runs a host's discovery in the background and keeps the result, found by the job's ord.
package com.tridium.ndriver.discover;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;

public class BNDiscoveryJob
  extends BComponent
{
  public BNDiscoveryJob(BINDiscoveryHost host)
  {
    this.host = host;
  }

  public void setDiscoveryPreferences(BNDiscoveryPreferences prefs) { this.prefs = prefs; }

  /** Starts host.getDiscoveryObjects(prefs) on a background thread; returns the job's ord, "job:n". */
  public BOrd submit(Context cx)
  {
    BOrd ord = BOrd.make("job:" + nextId());
    jobs.put(ord.toString(), this);
    Thread t = new Thread(() -> {
      try { discovered = host.getDiscoveryObjects(prefs); }
      catch (Throwable e) { failure = e; }
      done.countDown();
    }, "BNDiscoveryJob:" + ord);
    t.setDaemon(true);
    t.start();
    return ord;
  }

  /** For tests: the job submitted under the ord, or null. */
  public static BNDiscoveryJob lookup(BOrd ord) { return jobs.get(ord.toString()); }

  /** For tests: waits for the end of the job and gives what it found, or throws what it failed with. */
  public BINDiscoveryObject[] getDiscovered(long timeoutMillis) throws Exception
  {
    if (!done.await(timeoutMillis, TimeUnit.MILLISECONDS)) throw new TimeoutException("Discovery job still running after " + timeoutMillis + " ms");
    if (failure instanceof Exception) throw (Exception)failure;
    if (failure != null) throw (Error)failure;
    return discovered;
  }

  private static synchronized int nextId() { return ++count; }

  private static int count;
  private static final Map<String, BNDiscoveryJob> jobs = new ConcurrentHashMap<>();

  private final BINDiscoveryHost host;
  private final CountDownLatch done = new CountDownLatch(1);
  private BNDiscoveryPreferences prefs;
  private volatile BINDiscoveryObject[] discovered;
  private volatile Throwable failure;
}
