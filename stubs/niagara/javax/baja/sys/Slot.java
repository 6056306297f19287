// Stands in for Niagara's javax.baja.sys.Slot: a named member of a type; the name is the static field that holds it.
package javax.baja.sys;

public abstract class Slot
{
  Slot(int flags, BFacets facets, Class<?> declaringClass)
  {
    this.flags = flags;
    this.facets = facets;
    this.declaringClass = declaringClass;
  }

  Slot(String name, int flags)
  {
    this(flags, null, null);
    this.name = name;
  }

  public String getName()
  {
    if (name == null && declaringClass != null) Sys.loadType(declaringClass).getSlots();
    return name;
  }

  public int getFlags() { return flags; }

  public BFacets getFacets() { return facets; }

  public String toString() { return getName(); }

  String name;
  private final int flags;
  private final BFacets facets;
  final Class<?> declaringClass;
}
