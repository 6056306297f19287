// Stands in for ndriver's com.tridium.ndriver.comm.http.NHttpStream: a streamed HTTP response; only the compiler needs it (an unused path of the project), so it throws.
package com.tridium.ndriver.comm.http;

import java.io.IOException;
import java.io.InputStream;

public class NHttpStream
{
  public InputStream getInputStream() { throw new UnsupportedOperationException("HTTP streams are not used here"); }

  public void close() throws IOException { throw new UnsupportedOperationException("HTTP streams are not used here"); }
}
