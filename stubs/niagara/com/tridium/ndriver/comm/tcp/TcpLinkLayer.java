// Stands in for ndriver's com.tridium.ndriver.comm.tcp.TcpLinkLayer: TCP sessions, one socket and one reader thread each.
package com.tridium.ndriver.comm.tcp;

import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.ndriver.datatypes.BIpAddress;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public class TcpLinkLayer
{
  public TcpLinkLayer(NComm comm)
  {
    this.comm = comm;
  }

  /** Opens a socket to the address and returns the new session's id (from 0 up). */
  public int createSession(BIpAddress address) throws Exception
  {
    Socket socket = new Socket(address.getHost(), address.getPort());
    Session s;
    synchronized (sessions)
    {
      BIpAddress a = new BIpAddress(address.getHost(), address.getPort());
      a.setSessionId(nextId++);
      s = new Session(a, socket);
      sessions.put(a.getSessionId(), s);
    }
    Thread reader = new Thread(() -> read(s), "TcpLinkLayer:" + s.address + "#" + s.address.getSessionId());
    reader.setDaemon(true);
    reader.start();
    return s.address.getSessionId();
  }

  /** Closes the session's socket; nobody hears of it as a termination. */
  public void closeSession(int id) throws Exception
  {
    Session s;
    synchronized (sessions) { s = sessions.remove(id); }
    if (s != null) s.socket.close();
  }

  /** Writes the message to the socket of the session named by its BIpAddress. */
  public void send(NMessage msg) throws Exception
  {
    BIpAddress address = (BIpAddress)msg.getAddress();
    Session s;
    synchronized (sessions) { s = sessions.get(address.getSessionId()); }
    if (s == null) throw new IOException("No open session " + address.getSessionId() + " to " + address);
    synchronized (s)
    {
      OutputStream out = s.socket.getOutputStream();
      msg.toOutputStream(out);
      out.flush();
    }
  }

  /** Reads replies until the socket ends; an end not asked for by closeSession is told to the comm. */
  private void read(Session s)
  {
    try
    {
      InputStream in = new BufferedInputStream(s.socket.getInputStream());
      while (comm.receive(in, s.address)) {}
    }
    catch (IOException e)
    {
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    synchronized (sessions)
    {
      if (sessions.remove(s.address.getSessionId()) == null) return;
    }
    try { s.socket.close(); } catch (IOException e) {}
    comm.sessionTerminated(s.address);
  }

  private static final class Session
  {
    Session(BIpAddress address, Socket socket) { this.address = address; this.socket = socket; }
    final BIpAddress address;
    final Socket socket;
  }

  private final NComm comm;
  private final Map<Integer, Session> sessions = new HashMap<>();
  private int nextId;
}
