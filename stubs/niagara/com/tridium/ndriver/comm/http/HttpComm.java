// Stands in for ndriver's com.tridium.ndriver.comm.http.HttpComm: sends HTTP requests to devices with the JDK's HttpURLConnection.
package com.tridium.ndriver.comm.http;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpComm
{
  /** Sends the request to http://host:port + uri and returns the body of the response (an error status throws). */
  public NHttpResponse sendRequest(NHttpRequest request) throws Exception
  {
    URL url = new URL("http", request.address.getHost(), request.address.getPort(), request.uri);
    HttpURLConnection c = (HttpURLConnection)url.openConnection();
    try
    {
      c.setRequestMethod(request.method);
      try (InputStream in = c.getInputStream())
      {
        return new NHttpResponse(in.readAllBytes());
      }
    }
    finally
    {
      c.disconnect();
    }
  }

  public NHttpStream openStream(NHttpRequest request) { throw new UnsupportedOperationException("HTTP streams are not used here"); }
}
