// Stands in for Niagara's javax.baja.sys.Clock: ticks and timers that invoke an action later.
package javax.baja.sys;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class Clock
{
  /** Milliseconds of a clock that only moves forward. */
  public static long ticks() { return System.nanoTime() / 1000000L; }

  /** Invokes the action on the component once the time has passed. */
  public static Ticket schedule(BComponent comp, BRelTime time, Action action, BValue arg)
  {
    return new Ticket(timer.schedule(() -> comp.invoke(action, arg, null), time.getMillis(), TimeUnit.MILLISECONDS));
  }

  public static final class Ticket
  {
    Ticket(ScheduledFuture<?> future) { this.future = future; }

    public void cancel() { future.cancel(false); }

    private final ScheduledFuture<?> future;
  }

  private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "Niagara:Clock");
    t.setDaemon(true);
    return t;
  });
}
