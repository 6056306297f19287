// Stands in for ndriver's com.tridium.ndriver.comm.NMessage: a driver message; requests write themselves, responses read themselves.
package com.tridium.ndriver.comm;

import com.tridium.ndriver.datatypes.BAddress;

import java.io.InputStream;
import java.io.OutputStream;

public class NMessage
{
  public void setAddress(BAddress address) { this.address = address; }

  public BAddress getAddress() { return address; }

  /** Writes the message; the result is not read here. */
  public boolean toOutputStream(OutputStream out) { throw new UnsupportedOperationException("the driver's request writes itself"); }

  public void fromInputStream(InputStream in) throws Exception { throw new UnsupportedOperationException("the driver's response reads itself"); }

  /** Called on the request with its response; an exception fails the request, the code is not read here. */
  public int validateResponse(NMessage response) throws Exception { throw new UnsupportedOperationException("the driver's request validates its response"); }

  /** Milliseconds to wait for the response of a request. */
  public int getResponseTimeOut() { throw new UnsupportedOperationException("the driver's request gives its time-out"); }

  /** Times a request is sent again after a time-out. */
  public int getRetryCount() { throw new UnsupportedOperationException("the driver's request gives its retries"); }

  public boolean isResponse() { return false; }

  /** What pairs a response with its request; null for none. */
  public Object getTag() { return null; }

  private BAddress address;
}
