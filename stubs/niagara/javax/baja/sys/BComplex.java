// Stands in for Niagara's javax.baja.sys.BComplex: a value made of properties, each holding a copy of its default until set.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BComplex
  extends BValue
{
////////////////////////////////////////////////////////////////
// Slot declaration
////////////////////////////////////////////////////////////////

  protected static Property newProperty(int flags, BValue def, BFacets facets)
  {
    return new Property(flags, def, facets, StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
  }

  protected static Property newProperty(int flags, int def, BFacets facets)
  {
    return new Property(flags, BInteger.make(def), facets, StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
  }

  protected static Property newProperty(int flags, boolean def, BFacets facets)
  {
    return new Property(flags, BBoolean.make(def), facets, StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
  }

  protected static Property newProperty(int flags, String def, BFacets facets)
  {
    return new Property(flags, BString.make(def), facets, StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
  }

////////////////////////////////////////////////////////////////
// Tree
////////////////////////////////////////////////////////////////

  public BComplex getParent() { return parent; }

  /** The name of the slot that holds this value in its parent. */
  public String getName() { return propertyInParent == null ? null : propertyInParent.getName(); }

  public Property getPropertyInParent() { return propertyInParent; }

  public String getDisplayName(Context cx)
  {
    String name = getName();
    return name != null ? name : getType().getTypeName();
  }

  /** The frozen properties of the type, then the dynamic ones. */
  public Property[] getProperties()
  {
    List<Property> list = new ArrayList<>(getType().getProperties());
    synchronized (values)
    {
      for (Property p : values.keySet()) if (p.isDynamic()) list.add(p);
    }
    return list.toArray(new Property[0]);
  }

  public Property getProperty(String name)
  {
    for (Property p : getProperties()) if (name.equals(p.getName())) return p;
    return null;
  }

////////////////////////////////////////////////////////////////
// Get and set
////////////////////////////////////////////////////////////////

  /** The value of the property; null when this has no such property. */
  public BValue get(Property p)
  {
    synchronized (values)
    {
      BValue v = values.get(p);
      if (v == null && p.getDefaultValue() != null && getType().getSlots().contains(p))
      {
        v = p.getDefaultValue().newCopy(true);
        values.put(p, v);
        adopt(p, v);
      }
      return v;
    }
  }

  /** The value of the slot of that name, or null when there is none. */
  public BValue get(String name)
  {
    Property p = getProperty(name);
    return p == null ? null : get(p);
  }

  public int getInt(Property p) { return ((BInteger)get(p)).getInt(); }
  public String getString(Property p) { return ((BString)get(p)).getString(); }
  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }

  public void set(Property p, BValue v, Context cx)
  {
    synchronized (values)
    {
      values.put(p, v);
      adopt(p, v);
    }
    if (v instanceof BComponent)
    {
      BComponent c = nearestComponent();
      if (c != null && c.isRunning()) ((BComponent)v).start();
    }
    fireChanged(p, cx);
  }

  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }

  /** A deep copy: a new instance of the class holding copies of the values. */
  public BValue newCopy(boolean exact)
  {
    BComplex copy = (BComplex)getType().getInstance();
    for (Property p : getProperties())
    {
      BValue v;
      synchronized (values) { v = values.get(p); }
      if (v == null) continue;
      synchronized (copy.values)
      {
        BValue c = v.newCopy(exact);
        copy.values.put(p, c);
        copy.adopt(p, c);
      }
    }
    return copy;
  }

////////////////////////////////////////////////////////////////
// Internal
////////////////////////////////////////////////////////////////

  void putDynamic(Property p, BValue v)
  {
    synchronized (values)
    {
      values.put(p, v);
      adopt(p, v);
    }
  }

  void removeDynamic(Property p)
  {
    synchronized (values) { values.remove(p); }
  }

  private void adopt(Property p, BValue v)
  {
    if (v instanceof BComplex)
    {
      ((BComplex)v).parent = this;
      ((BComplex)v).propertyInParent = p;
    }
  }

  BComponent nearestComponent()
  {
    BComplex c = this;
    while (c != null && !(c instanceof BComponent)) c = c.parent;
    return (BComponent)c;
  }

  /** A change is heard by the nearest component, with the slot of its own that holds the change. */
  private void fireChanged(Property p, Context cx)
  {
    BComplex c = this;
    while (c != null && !(c instanceof BComponent))
    {
      p = c.propertyInParent;
      c = c.parent;
    }
    if (c != null) ((BComponent)c).changed(p, cx);
  }

  private final Map<Property, BValue> values = new LinkedHashMap<>();
  private BComplex parent;
  private Property propertyInParent;
}
