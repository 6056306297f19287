// Stands in for ndriver's com.tridium.ndriver.comm.http.NHttpRequest: an HTTP request (method and uri) to a device's address.
package com.tridium.ndriver.comm.http;

import com.tridium.ndriver.datatypes.BIpAddress;

public class NHttpRequest
{
  public NHttpRequest(BIpAddress address, String method, String uri)
  {
    this.address = address;
    this.method = method;
    this.uri = uri;
  }

  final BIpAddress address;
  final String method;
  final String uri;
}
