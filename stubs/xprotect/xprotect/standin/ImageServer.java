// Stands in for an XProtect recording server's ImageServer: the TCP XML protocol for connect, ptz, preset, alarms, live, goto and stop, with JPEG frames it draws.
package xprotect.standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

public final class ImageServer
{
  /** Recorded frames lie on this interval (ms). */
  static final long FRAME_INTERVAL = 40;
  static final String XML_DECL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
  static final String END = "\r\n\r\n";

  public ImageServer(Vms vms, String recordingServerId)
  {
    this.vms = vms;
    this.server = vms.recordingServer(recordingServerId);
    if (server == null) throw new IllegalArgumentException("unknown recording server " + recordingServerId);
  }

  public void start()
    throws IOException
  {
    listener = new ServerSocket();
    listener.setReuseAddress(true);
    // The listener binds to the loopback address only, at the configured port, so only clients on
    // the same machine can connect; the recording server's hostName is not used for binding.
    listener.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.port));
    acceptor = daemon("ImageServer:" + server.port, this::acceptLoop);
    acceptor.start();
  }

  public void close()
  {
    closed = true;
    try { if (listener != null) listener.close(); } catch (IOException ignored) {}
    // the JDK closes a listening socket for good only once the thread blocked in accept has left it
    try { if (acceptor != null) acceptor.join(2000); } catch (InterruptedException ignored) {}
    for (Socket s : sockets)
      try { s.close(); } catch (IOException ignored) {}
    sockets.clear();
  }

  public String lastPtz(String cameraId) { return lastPtz.get(cameraId.toLowerCase()); }

  public String lastPreset(String cameraId) { return lastPreset.get(cameraId.toLowerCase()); }

  public int liveStreams() { return liveStreams.get(); }

  /** The client connections open now. */
  public int connections() { return sockets.size(); }

  public static void main(String[] args)
    throws Exception
  {
    Vms vms = Vms.load(new File(args[0]));
    for (Vms.RecordingServer rs : vms.recordingServers)
    {
      new ImageServer(vms, rs.id).start();
      System.out.println("ImageServer " + rs.name + " on 127.0.0.1:" + rs.port);
    }
    Thread.currentThread().join();
  }

  private void acceptLoop()
  {
    while (!closed)
    {
      try
      {
        Socket s = listener.accept();
        sockets.add(s);
        Connection c = new Connection(s);
        daemon("ImageServer:" + server.port + ":" + s.getPort(), c::serve).start();
      }
      catch (IOException e)
      {
        if (!closed) System.err.println("ImageServer accept: " + e);
      }
    }
  }

  private static Thread daemon(String name, Runnable r)
  {
    Thread t = new Thread(r, name);
    t.setDaemon(true);
    return t;
  }

  /** One client connection; after connect it belongs to a camera. */
  private final class Connection
  {
    Connection(Socket socket) { this.socket = socket; }

    void serve()
    {
      try
      {
        InputStream in = new BufferedInputStream(socket.getInputStream());
        out = socket.getOutputStream();
        byte[] request;
        while ((request = readRequest(in)) != null)
          if (!handle(request)) break;
      }
      catch (Exception e)
      {
        if (!closed && !socket.isClosed()) System.err.println("ImageServer connection: " + e);
      }
      finally
      {
        stopLive();
        sockets.remove(socket);
        try { socket.close(); } catch (IOException ignored) {}
      }
    }

    /** Reads up to CRLFCRLF; null at end of stream. */
    byte[] readRequest(InputStream in)
      throws IOException
    {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      int c, tail = 0;
      while ((c = in.read()) >= 0)
      {
        b.write(c);
        tail = tail << 8 | c;
        if (tail == 0x0D0A0D0A) return b.toByteArray();
      }
      return b.size() > 0 && !new String(b.toByteArray(), StandardCharsets.UTF_8).isBlank() ? b.toByteArray() : null;
    }

    /** Answers one request; false to close the connection. */
    boolean handle(byte[] request)
      throws Exception
    {
      Element call = null;
      try
      {
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        builder.setErrorHandler(new DefaultHandler()); // quiet: not XML is answered below
        call = builder.parse(new ByteArrayInputStream(new String(request, StandardCharsets.UTF_8).trim().getBytes(StandardCharsets.UTF_8)))
          .getDocumentElement();
      }
      catch (Exception notXml) { }
      String method = call == null ? "" : text(call, "methodname");
      String requestId = call == null ? "" : text(call, "requestid");
      // what the real ImageServer answers to anything that is not a complete methodcall (the recording server ping)
      if (call == null || requestId.isEmpty() || (method.equals("connect") && text(call, "connectparam").isEmpty()))
      {
        write("HTTP/1.1 400 Bad Request\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        return false;
      }
      String head = XML_DECL + "<methodresponse><requestid>" + requestId + "</requestid><methodname>" + method + "</methodname>";
      if (method.equals("connect"))
      {
        stopLive();
        camera = null;
        String id = "", token = "";
        for (String p : text(call, "connectparam").split("&"))
        {
          if (p.startsWith("id=")) id = p.substring(3);
          if (p.startsWith("connectiontoken=")) token = p.substring(16);
        }
        if (id.isEmpty()) id = text(call, "cameraid");
        Vms.Camera c = vms.camera(id);
        // Any non-empty connection token is accepted, without checking where it came from or
        // whether it has expired; the camera only has to belong to this recording server.
        if (c != null && c.recordingServerId.equalsIgnoreCase(server.id) && !token.isEmpty())
          camera = c;
        String std = text(call, "alwaysstdjpeg");
        reply(head + "<connected>" + (camera != null ? "yes" : "no") + "</connected>"
          + (camera != null ? "<alwaysstdjpeg>" + (std.isEmpty() ? "no" : std) + "</alwaysstdjpeg>" : "<errorreason>unknown camera or token</errorreason>")
          + "</methodresponse>");
        return true;
      }
      if (camera == null)
      {
        reply(head + "<error>not connected</error></methodresponse>");
        return true;
      }
      String key = camera.id.toLowerCase();
      switch (method)
      {
        case "ptz":
          // PTZ and preset commands move nothing here; only the last command for each camera is
          // kept, and lastPtz and lastPreset read it back.
          lastPtz.put(key, text(call, "ptzcommand"));
          reply(head + "</methodresponse>");
          break;
        case "preset":
          lastPreset.put(key, call.getElementsByTagName("presetname").item(0).getTextContent());
          reply(head + "</methodresponse>");
          break;
        case "alarms":
          reply(head + alarms(Long.parseLong(text(call, "centertime")), Long.parseLong(text(call, "timespan"))) + "</methodresponse>");
          break;
        case "live":
          NodeList attrs = call.getElementsByTagName("attributes");
          String rate = attrs.getLength() > 0 ? ((Element)attrs.item(0)).getAttribute("FrameRate") : "";
          // Live frames are pictures drawn from the camera name and the current time, not camera
          // video. They are sent at 2, 10 or 25 per second for a FrameRate of low, medium or
          // anything else.
          startLive(rate.equals("low") ? 2 : rate.equals("medium") ? 10 : 25);
          break;
        case "goto":
          stopLive();
          long t = Long.parseLong(text(call, "time"));
          // Goto moves the time down to the 40 ms frame grid and answers with one drawn frame,
          // whatever was recorded; for example, 1005 becomes Current 1000, Next 1040 and Prev 960.
          t -= Math.floorMod(t, FRAME_INTERVAL);
          write(frame(t, t + FRAME_INTERVAL, t - FRAME_INTERVAL));
          break;
        case "stop":
          stopLive();
          reply(head + "</methodresponse>");
          break;
        default:
          reply(head + "<error>unknown method</error></methodresponse>");
      }
      return true;
    }

    /** The camera's recorded motion starting within center +- span, by start time. */
    String alarms(long center, long span)
    {
      // Alarms come from the motion entries listed for the camera in the configuration file, not
      // from any motion detection.
      List<Vms.Motion> found = new ArrayList<>();
      for (Vms.Motion m : camera.motion)
        if (Math.abs(m.start - center) <= span) found.add(m);
      found.sort((a, b) -> Long.compare(a.start, b.start));
      StringBuilder sb = new StringBuilder("<alarms>");
      for (Vms.Motion m : found)
        sb.append("<alarm startTime=\"").append(m.start).append("\" alarmTime=\"").append(m.start)
          .append("\" endTime=\"").append(m.stop).append("\"/>");
      return sb.append("</alarms>").toString();
    }

    synchronized void startLive(int fps)
    {
      stopLive();
      Thread t = daemon("ImageServer:live:" + camera.id, () -> {
        try
        {
          while (live == Thread.currentThread() && !socket.isClosed())
          {
            long now = System.currentTimeMillis();
            write(frame(now, now + 1000 / fps, now - 1000 / fps));
            Thread.sleep(1000 / fps);
          }
        }
        catch (InterruptedException | IOException ignored) {}
        finally { liveStreams.decrementAndGet(); }
      });
      live = t;
      liveStreams.incrementAndGet();
      t.start();
    }

    synchronized void stopLive()
    {
      Thread t = live;
      live = null;
      if (t == null) return;
      t.interrupt();
      try { t.join(2000); } catch (InterruptedException ignored) {}
    }

    /** ImageResponse headers, a blank line and the JPEG. */
    byte[] frame(long current, long next, long prev)
      throws IOException
    {
      byte[] jpeg = draw(camera.name, current);
      String header = "ImageResponse\r\nCurrent: " + current + "\r\nNext: " + next + "\r\nPrev: " + prev
        + "\r\nContent-type: image/jpeg\r\nContent-length: " + jpeg.length + "\r\n\r\n";
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      b.write(header.getBytes(StandardCharsets.US_ASCII));
      b.write(jpeg);
      return b.toByteArray();
    }

    void reply(String xml)
      throws IOException
    {
      write((xml + END).getBytes(StandardCharsets.UTF_8));
    }

    void write(byte[] bytes)
      throws IOException
    {
      synchronized (out) { out.write(bytes); out.flush(); }
    }

    final Socket socket;
    OutputStream out;
    volatile Vms.Camera camera;
    volatile Thread live;
  }

  static byte[] draw(String cameraName, long time)
    throws IOException
  {
    BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(new Color(40, 60, 90));
    g.fillRect(0, 0, 320, 240);
    g.setColor(Color.ORANGE);
    g.fillRect((int)(time / FRAME_INTERVAL % 300), 200, 20, 20); // moves from frame to frame
    try
    {
      g.setColor(Color.WHITE);
      g.drawString(cameraName, 12, 30);
      g.drawString(Vms.formatTime(time) + "." + String.format("%03d", Math.floorMod(time, 1000)) + " UTC", 12, 55);
    }
    catch (Throwable noFonts) { } // a headless JDK without fonts still gets the picture
    g.dispose();
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    ImageIO.write(img, "jpg", b);
    return b.toByteArray();
  }

  private static String text(Element parent, String tag)
  {
    NodeList nodes = parent.getElementsByTagName(tag);
    return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
  }

  private final Vms vms;
  private final Vms.RecordingServer server;
  private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
  private final Map<String, String> lastPtz = new ConcurrentHashMap<>();
  private final Map<String, String> lastPreset = new ConcurrentHashMap<>();
  private final AtomicInteger liveStreams = new AtomicInteger();
  private volatile ServerSocket listener;
  private volatile Thread acceptor;
  private volatile boolean closed;
}
