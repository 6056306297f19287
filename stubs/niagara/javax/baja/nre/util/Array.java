// Stands in for Niagara's javax.baja.nre.util.Array: a growable list whose trim() gives an array of its component class.
package javax.baja.nre.util;

import java.util.ArrayList;
import java.util.List;

public class Array<T>
{
  public Array(Class<T> of) { this.of = of; }

  public void add(T item) { list.add(item); }

  public boolean remove(Object item) { return list.remove(item); }

  /** The items in an array whose runtime type is T[]. */
  @SuppressWarnings("unchecked")
  public T[] trim() { return list.toArray((T[])java.lang.reflect.Array.newInstance(of, list.size())); }

  private final Class<T> of;
  private final List<T> list = new ArrayList<>();
}
