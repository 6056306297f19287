// Stands in for ndriver's com.tridium.ndriver.comm.http.HttpUtil: only the compiler needs it (an unused path of the project), so it throws.
package com.tridium.ndriver.comm.http;

import javax.baja.sys.BFacets;

public final class HttpUtil
{
  public static BFacets responseHeaderToFacets(NHttpStream stream) { throw new UnsupportedOperationException("HTTP streams are not used here"); }

  private HttpUtil() {}
}
