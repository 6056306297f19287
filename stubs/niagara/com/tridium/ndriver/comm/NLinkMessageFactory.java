// Stands in for ndriver's com.tridium.ndriver.comm.NLinkMessageFactory: makes the link messages a link layer reads into (no pooling here).
package com.tridium.ndriver.comm;

public class NLinkMessageFactory
{
  /** poolSize is what the real factory pools; nothing is pooled here. */
  public NLinkMessageFactory(int poolSize, int maxLength)
  {
    this.maxLength = maxLength;
  }

  protected LinkMessage createLinkMessage() { return new LinkMessage(maxLength); }

  private final int maxLength;
}
