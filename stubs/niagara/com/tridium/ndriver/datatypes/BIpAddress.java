// Stands in for ndriver's com.tridium.ndriver.datatypes.BIpAddress: host and port, plus the id of the link session it goes through.
package com.tridium.ndriver.datatypes;

import javax.baja.sys.Property;

public class BIpAddress
  extends BAddress
{
  public static final Property host = newProperty(0, "", null);
  public static final Property port = newProperty(0, 0, null);

  public BIpAddress() {}

  public BIpAddress(String host, int port)
  {
    setHost(host);
    setPort(port);
  }

  public String getHost() { return getString(host); }
  public void setHost(String v) { setString(host, v, null); }

  public int getPort() { return getInt(port); }
  public void setPort(int v) { setInt(port, v, null); }

  /** The link session this address goes through; -1 for none. */
  public int getSessionId() { return sessionId; }
  public void setSessionId(int id) { sessionId = id; }

  public String toString() { return getHost() + ":" + getPort(); }

  private volatile int sessionId = -1;
}
