// Stands in for Niagara's javax.baja.sys.Action: a slot invoked as do<Name>(arg).
package javax.baja.sys;

public final class Action
  extends Slot
{
  Action(int flags, BValue def, BFacets facets, Class<?> declaringClass)
  {
    super(declaringClass);
    this.def = def;
  }

  public BValue getParameterDefault() { return def; }

  private final BValue def;
}
