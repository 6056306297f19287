// Stands in for ndriver's com.tridium.ndriver.comm.NComm: sends driver messages over the TCP link layer and pairs responses with requests by tag.
package com.tridium.ndriver.comm;

import com.tridium.ndriver.comm.tcp.TcpLinkLayer;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.ndriver.datatypes.BTcpCommConfig;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;

public class NComm
{
  public NComm(BTcpCommConfig config, NLinkMessageFactory linkMessageFactory, IMessageFactory messageFactory)
  {
    this.config = config;
    this.linkMessageFactory = linkMessageFactory;
    this.messageFactory = messageFactory;
    this.linkLayer = new TcpLinkLayer(this);
  }

  public TcpLinkLayer getLinkLayer() { return linkLayer; }

  /** Writes the message to the session named by its BIpAddress. */
  public void sendMessage(NMessage msg) throws Exception
  {
    linkLayer.send(msg);
  }

  /**
   * Sends the request and waits getResponseTimeOut() ms for the response of its session with the same tag,
   * sending it again up to getRetryCount() times; the request validates the response.
   */
  public NMessage sendRequest(NMessage request) throws Exception
  {
    Pending p = new Pending(((BIpAddress)request.getAddress()).getSessionId(), request.getTag());
    pending.add(p);
    try
    {
      for (int i = 0; i <= request.getRetryCount(); i++)
      {
        linkLayer.send(request);
        NMessage response = p.await(request.getResponseTimeOut());
        if (response != null)
        {
          request.validateResponse(response);
          return response;
        }
      }
    }
    finally
    {
      pending.remove(p);
    }
    throw new IOException("Request to " + request.getAddress() + " timed out: no response in "
      + request.getResponseTimeOut() + " ms, " + (request.getRetryCount() + 1) + " tries");
  }

  /**
   * The link layer's reader: frames one message of the session with the driver's link message,
   * makes it with the driver's factory and hands a response to its request. False at the end of the stream.
   */
  public boolean receive(InputStream in, BIpAddress address) throws Exception
  {
    LinkMessage lm = linkMessageFactory.createLinkMessage();
    lm.address = address;
    if (!lm.receive(in)) return false;
    NMessage msg;
    try
    {
      msg = messageFactory.makeMessage(lm);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return true;
    }
    if (msg == null || !msg.isResponse()) return true;
    for (Pending p : pending)
      if (p.take(address.getSessionId(), msg)) break;
    return true;
  }

  /**
   * The link layer's news that a session's socket closed by itself: its waiting requests fail, and every
   * component below the network (the parent of the comm config) with a public socketTerminated(BIpAddress, boolean) hears it.
   */
  public void sessionTerminated(BIpAddress address)
  {
    for (Pending p : pending)
      if (p.sessionId == address.getSessionId()) p.fail(new IOException("Session to " + address + " closed"));
    BComplex network = config.getParent();
    if (network instanceof BComponent) tellTerminated((BComponent)network, address);
  }

  private static void tellTerminated(BComponent parent, BIpAddress address)
  {
    for (BComponent c : parent.getChildren(BComponent.class))
    {
      try
      {
        Method m = c.getClass().getMethod("socketTerminated", BIpAddress.class, boolean.class);
        m.invoke(c, address, false);
      }
      catch (NoSuchMethodException e)
      {
      }
      catch (InvocationTargetException e)
      {
        System.err.println("socketTerminated on " + c.getName() + ": " + e.getCause());
      }
      catch (IllegalAccessException e)
      {
        System.err.println("socketTerminated on " + c.getName() + ": " + e);
      }
      tellTerminated(c, address);
    }
  }

  /** A request waiting for its response. */
  private static final class Pending
  {
    Pending(int sessionId, Object tag) { this.sessionId = sessionId; this.tag = tag; }

    synchronized boolean take(int session, NMessage msg)
    {
      if (response != null || session != sessionId || !Objects.equals(tag, msg.getTag())) return false;
      response = msg;
      notifyAll();
      return true;
    }

    synchronized void fail(Exception e)
    {
      failure = e;
      notifyAll();
    }

    synchronized NMessage await(long timeout) throws Exception
    {
      long end = System.currentTimeMillis() + timeout;
      for (long left = timeout; response == null && failure == null && left > 0; left = end - System.currentTimeMillis())
        wait(left);
      if (response == null && failure != null) throw failure;
      NMessage r = response;
      response = null;
      return r;
    }

    final int sessionId;
    final Object tag;
    NMessage response;
    Exception failure;
  }

  private final BTcpCommConfig config;
  private final NLinkMessageFactory linkMessageFactory;
  private final IMessageFactory messageFactory;
  private final TcpLinkLayer linkLayer;
  private final List<Pending> pending = new CopyOnWriteArrayList<>();
}
