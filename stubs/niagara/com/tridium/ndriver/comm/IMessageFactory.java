// Stands in for ndriver's com.tridium.ndriver.comm.IMessageFactory: turns a framed link message into a driver message (null drops it).
package com.tridium.ndriver.comm;

public interface IMessageFactory
{
  NMessage makeMessage(LinkMessage linkMessage) throws Exception;
}
