// Stands in for Niagara's javax.baja.registry.TypeInfo: what the registry knows of a type.
package javax.baja.registry;

import javax.baja.sys.Type;

public final class TypeInfo
{
  public TypeInfo(Type type) { this.type = type; }

  public String getModuleName() { return type.getModuleName(); }

  public Type getType() { return type; }

  public boolean equals(Object o) { return o instanceof TypeInfo && ((TypeInfo)o).type == type; }
  public int hashCode() { return type.hashCode(); }
  public String toString() { return type.toString(); }

  private final Type type;
}
