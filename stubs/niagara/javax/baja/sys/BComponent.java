// Stands in for Niagara's javax.baja.sys.BComponent: actions, topics, dynamic children and the station's start/stop lifecycle.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class BComponent
  extends BComplex
{
////////////////////////////////////////////////////////////////
// Slot declaration
////////////////////////////////////////////////////////////////

  protected static Action newAction(int flags, BFacets facets)
  {
    return new Action(flags, null, facets, StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
  }

  protected static Action newAction(int flags, BValue def, BFacets facets)
  {
    return new Action(flags, def, facets, StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
  }

  protected static Topic newTopic(int flags, BFacets facets)
  {
    return new Topic(flags, facets, StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
  }

////////////////////////////////////////////////////////////////
// Actions and topics
////////////////////////////////////////////////////////////////

  /** Calls the public do&lt;Action&gt; method, with the argument where it takes one, and returns its result. */
  public BValue invoke(Action action, BValue arg, Context cx)
  {
    String name = "do" + Character.toUpperCase(action.getName().charAt(0)) + action.getName().substring(1);
    Method m = null;
    for (Method c : getClass().getMethods())
    {
      if (!c.getName().equals(name) || c.getParameterCount() > 1) continue;
      if (m == null || c.getParameterCount() == 1) m = c;
    }
    if (m == null) throw new BajaRuntimeException("No method " + name + " on " + getType());
    try
    {
      Object result = m.getParameterCount() == 1 ? m.invoke(this, arg) : m.invoke(this);
      return result instanceof BValue ? (BValue)result : null;
    }
    catch (InvocationTargetException e)
    {
      if (e.getCause() instanceof RuntimeException) throw (RuntimeException)e.getCause();
      throw new BajaRuntimeException(e.getCause());
    }
    catch (IllegalAccessException e)
    {
      throw new BajaRuntimeException(e);
    }
  }

  public BValue getActionParameterDefault(Action action) { return action.getParameterDefault(); }

  public void fire(Topic topic, BValue event, Context cx)
  {
    for (Subscription s : subscriptions) if (s.topic == topic) s.handler.accept(event);
  }

  /** Hands each event fired on the topic to the handler. */
  public void subscribe(Topic topic, Consumer<BValue> handler)
  {
    subscriptions.add(new Subscription(topic, handler));
  }

////////////////////////////////////////////////////////////////
// Children
////////////////////////////////////////////////////////////////

  /** Adds a dynamic property; a null name is made unique from the value's type. */
  public Property add(String name, BValue value)
  {
    if (name == null)
    {
      String base = value.getType().getTypeName();
      name = base;
      for (int i = 1; getProperty(name) != null; i++) name = base + i;
    }
    else if (getProperty(name) != null)
    {
      throw new BajaRuntimeException("Duplicate name: " + name);
    }
    Property p = new Property(name);
    putDynamic(p, value);
    if (value instanceof BComponent && isRunning()) ((BComponent)value).start();
    return p;
  }

  public void remove(Property p)
  {
    BValue v = get(p);
    if (v instanceof BComponent && ((BComponent)v).isRunning()) ((BComponent)v).stop();
    removeDynamic(p);
  }

  /** The children that are instances of the class. */
  @SuppressWarnings("unchecked")
  public <T> T[] getChildren(Class<T> cls)
  {
    List<T> list = new ArrayList<>();
    for (Property p : getProperties())
    {
      BValue v = get(p);
      if (cls.isInstance(v)) list.add((T)v);
    }
    return list.toArray((T[])java.lang.reflect.Array.newInstance(cls, list.size()));
  }

  /** The components below that are instances of the class, not looking inside those found. */
  @SuppressWarnings("unchecked")
  public <T> T[] getDescendants(Class<T> cls)
  {
    List<T> list = new ArrayList<>();
    collect(this, cls, list);
    return list.toArray((T[])java.lang.reflect.Array.newInstance(cls, list.size()));
  }

  @SuppressWarnings("unchecked")
  private static <T> void collect(BComponent c, Class<T> cls, List<T> list)
  {
    for (BComponent child : c.getChildren(BComponent.class))
    {
      if (cls.isInstance(child)) list.add((T)child);
      else collect(child, cls, list);
    }
  }

  public boolean isParentLegal(BComponent parent) { return true; }

////////////////////////////////////////////////////////////////
// Lifecycle
////////////////////////////////////////////////////////////////

  public boolean isRunning() { return running; }

  /** The station's start: running, service registration, started(), the children, then descendantsStarted(). */
  public void start()
  {
    if (running) return;
    running = true;
    if (this instanceof BIService) Sys.registerService(this);
    try { started(); } catch (Exception e) { e.printStackTrace(); }
    for (BComponent c : getChildren(BComponent.class)) c.start();
    try { descendantsStarted(); } catch (Exception e) { e.printStackTrace(); }
  }

  /** The station's stop: the children first, then stopped(), then serviceStopped() for a service. */
  public void stop()
  {
    if (!running) return;
    for (BComponent c : getChildren(BComponent.class)) c.stop();
    try { stopped(); } catch (Exception e) { e.printStackTrace(); }
    running = false;
    if (this instanceof BIService)
    {
      Sys.unregisterService(this);
      try { ((BIService)this).serviceStopped(); } catch (Exception e) { e.printStackTrace(); }
    }
  }

  public void started() throws Exception {}

  public void descendantsStarted() throws Exception {}

  public void stopped() throws Exception {}

  public void changed(Property property, Context cx) {}

  /** Runs the work on a background thread. */
  public void postAsync(Runnable work)
  {
    async.execute(work);
  }

  /** A local component is always at hand: leasing it has nothing to fetch. */
  public void lease() {}

  public void lease(int depth) {}

  private static final class Subscription
  {
    Subscription(Topic topic, Consumer<BValue> handler) { this.topic = topic; this.handler = handler; }
    final Topic topic;
    final Consumer<BValue> handler;
  }

  private static final ExecutorService async = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "Niagara:Async");
    t.setDaemon(true);
    return t;
  });

  private volatile boolean running;
  private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
}
