// Stands in for Niagara's javax.baja.sys.Property: a slot holding a value, with its default.
package javax.baja.sys;

public final class Property
  extends Slot
{
  Property(int flags, BValue def, BFacets facets, Class<?> declaringClass)
  {
    super(declaringClass);
    this.def = def;
  }

  Property(String name)
  {
    super(name);
    this.def = null;
  }

  public BValue getDefaultValue() { return def; }

  boolean isDynamic() { return declaringClass == null; }

  private final BValue def;
}
