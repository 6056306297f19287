// Stands in for Niagara's javax.baja.sys.Type: a B-class, its module and its frozen slots found by reflection.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.baja.registry.TypeInfo;

public final class Type
{
  Type(Class<?> cls)
  {
    this.cls = cls;
  }

  public Class<?> getTypeClass() { return cls; }

  /** The module is the package part after com.tridium or javax.baja ("xprotect", "ndriver", ...). */
  public String getModuleName()
  {
    String[] parts = cls.getPackage().getName().split("\\.");
    return parts.length > 2 ? parts[2] : parts[parts.length - 1];
  }

  public String getTypeName()
  {
    String n = cls.getSimpleName();
    return n.startsWith("B") ? n.substring(1) : n;
  }

  public TypeInfo getTypeInfo() { return new TypeInfo(this); }

  public boolean is(Type t) { return t.cls.isAssignableFrom(cls); }

  public BObject getInstance()
  {
    try
    {
      java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor();
      c.setAccessible(true);
      return (BObject)c.newInstance();
    }
    catch (Exception e)
    {
      throw new BajaRuntimeException("Cannot make " + this, e);
    }
  }

  public String toString() { return getModuleName() + ":" + getTypeName(); }

  /** The frozen slots of the class and its superclasses, superclasses first; names them. */
  public synchronized List<Slot> getSlots()
  {
    if (slots != null) return slots;
    List<Slot> list = new ArrayList<>();
    if (cls.getSuperclass() != null && BObject.class.isAssignableFrom(cls.getSuperclass()))
      list.addAll(Sys.loadType(cls.getSuperclass()).getSlots());
    boolean complete = true;
    for (Field f : cls.getDeclaredFields())
    {
      if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
      try
      {
        f.setAccessible(true);
        Slot s = (Slot)f.get(null);
        if (s == null) { complete = false; continue; }
        if (s.name == null) s.name = f.getName();
        if (list.contains(s)) continue;
        // a subclass's slot of the same name hides the superclass's
        list.removeIf(o -> o.getName().equals(f.getName()));
        list.add(s);
      }
      catch (IllegalAccessException e)
      {
        throw new BajaRuntimeException(e);
      }
    }
    if (complete) slots = list;
    return list;
  }

  public List<Property> getProperties()
  {
    List<Property> list = new ArrayList<>();
    for (Slot s : getSlots()) if (s instanceof Property) list.add((Property)s);
    return list;
  }

  private final Class<?> cls;
  private List<Slot> slots;
}
