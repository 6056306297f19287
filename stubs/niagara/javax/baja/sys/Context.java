// Stands in for Niagara's javax.baja.sys.Context: the context of an operation, passed through.
package javax.baja.sys;

public interface Context
{
}
