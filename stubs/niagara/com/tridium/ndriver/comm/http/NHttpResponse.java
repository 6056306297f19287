// Stands in for ndriver's com.tridium.ndriver.comm.http.NHttpResponse: the body of an HTTP response.
package com.tridium.ndriver.comm.http;

public class NHttpResponse
{
  NHttpResponse(byte[] data) { this.data = data; }

  public byte[] getData() { return data; }

  private final byte[] data;
}
