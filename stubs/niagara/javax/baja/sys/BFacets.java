// Stands in for Niagara's javax.baja.sys.BFacets: an immutable map of names to values.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BFacets
  extends BValue
{
  public static final String MIN = "min";
  public static final String MAX = "max";

  public static final BFacets NULL = new BFacets();

  public static BFacets make(String k, BObject v) { return new BFacets().with(k, v); }

  public static BFacets make(String k1, BObject v1, String k2, BObject v2) { return make(k1, v1).with(k2, v2); }

  public static BFacets make(String k1, BObject v1, String k2, BObject v2, String k3, BObject v3)
  {
    return make(k1, v1, k2, v2).with(k3, v3);
  }

  /** The facets of a, with those of b added over them. */
  public static BFacets make(BFacets a, BFacets b)
  {
    BFacets f = new BFacets();
    if (a != null) f.map.putAll(a.map);
    if (b != null) f.map.putAll(b.map);
    return f;
  }

  private BFacets with(String k, BObject v)
  {
    map.put(k, v);
    return this;
  }

  public BObject get(String name) { return map.get(name); }

  public String toString() { return map.toString(); }

  private final Map<String, BObject> map = new LinkedHashMap<>();
}
