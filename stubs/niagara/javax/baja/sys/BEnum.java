// Stands in for Niagara's javax.baja.sys.BEnum: an ordinal with a tag in a range.
package javax.baja.sys;

public interface BEnum
{
  int getOrdinal();
  String getTag();
  String getDisplayTag(Context cx);
  BEnumRange getRange();
}
