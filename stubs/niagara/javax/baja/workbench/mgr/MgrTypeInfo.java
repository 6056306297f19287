// Stands in for Niagara's javax.baja.workbench.mgr.MgrTypeInfo: a type a manager offers to add.
package javax.baja.workbench.mgr;

import javax.baja.sys.Type;

public class MgrTypeInfo
{
  public static MgrTypeInfo make(Type type) { return new MgrTypeInfo(type); }

  private MgrTypeInfo(Type type) { this.type = type; }

  /** For tests: the type offered. */
  public Type getType() { return type; }

  private final Type type;
}
