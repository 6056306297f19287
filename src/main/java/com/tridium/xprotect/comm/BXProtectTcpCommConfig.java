/*
 * Gives the XProtect TCP connection its own message factories. The link factory is an anonymous
 * subclass whose createLinkMessage builds XProtectTcpLinkMessage objects. XProtectMessageFactory
 * serves as the message factory.
 */
package com.tridium.xprotect.comm;

import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.LinkMessage;
import com.tridium.ndriver.comm.NLinkMessageFactory;
import com.tridium.ndriver.datatypes.BTcpCommConfig;
import com.tridium.xprotect.messages.XProtectMessageFactory;
import com.tridium.xprotect.messages.XProtectTcpLinkMessage;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Xprotect connections communicate via TCP.
 */
public class BXProtectTcpCommConfig extends BTcpCommConfig
{
  @Override
  protected NLinkMessageFactory makeLinkMessageFactory()
  {
    // The second argument is 4000, the same value passed to each XProtectTcpLinkMessage created
    // below.
    return new NLinkMessageFactory(10, 4000)
    {
      @Override
      protected LinkMessage createLinkMessage()
      {
        // A new link message is built on each call, so instances are not shared.
        return new XProtectTcpLinkMessage(4000);
      }
    };
  }

  @Override
  protected IMessageFactory makeMessageFactory()
  {
    return new XProtectMessageFactory();
  }

  @Override
  public Type getType()
  {
    return TYPE;
  }

  /**
   * Helper for doing type lookups
   */
  public static final Type TYPE = Sys.loadType(BXProtectTcpCommConfig.class);
}
