// Stands in for Niagara's javax.baja.sys.BFrozenEnum: an enum whose values are the public static fields of its class.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BFrozenEnum
  extends BValue
  implements BEnum
{
  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  public int getOrdinal() { return ordinal; }

  /** The name of the public static field that holds this value. */
  public String getTag() { return getRange().getTag(ordinal); }

  /** The tag made friendly: "motionDetected" shows as "Motion Detected". */
  public String getDisplayTag(Context cx)
  {
    String tag = getTag();
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < tag.length(); i++)
    {
      char c = tag.charAt(i);
      if (i == 0) c = Character.toUpperCase(c);
      else if (Character.isUpperCase(c)) s.append(' ');
      s.append(c);
    }
    return s.toString();
  }

  /** Built from the public static fields of the class that hold its values. */
  public BEnumRange getRange()
  {
    BEnumRange r = ranges.get(getClass());
    if (r != null) return r;
    r = new BEnumRange();
    boolean complete = true;
    for (Field f : getClass().getFields())
    {
      if (!Modifier.isStatic(f.getModifiers()) || f.getType() != getClass()) continue;
      try
      {
        BFrozenEnum e = (BFrozenEnum)f.get(null);
        if (e == null) complete = false;
        else if (r.getTag(e.ordinal) == null) r.put(e.ordinal, f.getName(), e);
      }
      catch (IllegalAccessException e)
      {
        throw new BajaRuntimeException(e);
      }
    }
    if (complete) ranges.put(getClass(), r);
    return r;
  }

  public String toString() { return getTag(); }

  private static final ConcurrentHashMap<Class<?>, BEnumRange> ranges = new ConcurrentHashMap<>();
  private final int ordinal;
}
