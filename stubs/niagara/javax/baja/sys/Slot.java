// Stands in for Niagara's javax.baja.sys.Slot: a named member of a type; the name is the static field that holds it.
package javax.baja.sys;

public abstract class Slot
{
  Slot(Class<?> declaringClass)
  {
    this.declaringClass = declaringClass;
  }

  Slot(String name)
  {
    this.declaringClass = null;
    this.name = name;
  }

  public String getName()
  {
    if (name == null && declaringClass != null) Sys.loadType(declaringClass).getSlots();
    return name;
  }

  public String toString() { return getName(); }

  String name;
  final Class<?> declaringClass;
}
