// Stands in for ndriver's com.tridium.ndriver.util.SfUtil: slot facets that tell the ndriver managers how to show a property ("ed", "ed.un", "ed.ro").
package com.tridium.ndriver.util;

import javax.baja.sys.BFacets;
import javax.baja.sys.BString;

public final class SfUtil
{
  /** The facet key that holds the spec. */
  private static final String KEY = "sf";

  /** Included in the manager's views, with no editor spec. */
  public static BFacets incl() { return incl(""); }

  public static BFacets incl(String spec) { return BFacets.make(KEY, BString.make(spec)); }

  /** The given facets plus the spec. */
  public static BFacets incl(String spec, BFacets facets) { return BFacets.make(facets, incl(spec)); }

  private SfUtil() {}
}
