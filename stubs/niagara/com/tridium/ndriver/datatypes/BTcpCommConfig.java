// Stands in for ndriver's com.tridium.ndriver.datatypes.BTcpCommConfig: the TCP comm of a network, built from the driver's message factories.
package com.tridium.ndriver.datatypes;

import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.comm.NLinkMessageFactory;

import javax.baja.sys.BComponent;

public class BTcpCommConfig
  extends BComponent
{
  protected NLinkMessageFactory makeLinkMessageFactory() { throw new UnsupportedOperationException("the driver makes its link messages"); }

  protected IMessageFactory makeMessageFactory() { throw new UnsupportedOperationException("the driver makes its messages"); }

  /** The comm, made on first use with the driver's factories and a TCP link layer. */
  public synchronized NComm comm()
  {
    if (comm == null) comm = new NComm(this, makeLinkMessageFactory(), makeMessageFactory());
    return comm;
  }

  private NComm comm;
}
