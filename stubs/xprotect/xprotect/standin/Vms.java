// Stands in for the configuration of an XProtect system: what vms.xml holds, read with the JDK's DOM.
package xprotect.standin;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Vms
{
  public static Vms load(File file)
    throws Exception
  {
    return new Vms(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement());
  }

  private Vms(Element root)
    throws Exception
  {
    Element ms = (Element)root.getElementsByTagName("managementServer").item(0);
    hostName = ms.getAttribute("hostName");
    serverId = ms.getAttribute("serverId");
    tokenTimeToLive = Long.parseLong(ms.getAttribute("tokenTimeToLive"));
    for (Element e : children(root, "user"))
      users.add(new User(e.hasAttribute("domain") ? e.getAttribute("domain") : null, e.getAttribute("name"), e.getAttribute("password")));
    for (Element e : children(root, "recordingServer"))
      recordingServers.add(new RecordingServer(e.getAttribute("id"), e.getAttribute("name"), e.getAttribute("type"),
        e.getAttribute("hostName"), Integer.parseInt(e.getAttribute("port"))));
    for (Element e : children(root, "camera"))
    {
      Camera c = new Camera(e.getAttribute("id"), e.getAttribute("name"), e.getAttribute("recordingServer"),
        e.getAttribute("folder"), e.getAttribute("presets"));
      for (Element m : children(e, "motion"))
        c.motion.add(new Motion(parseTime(m.getAttribute("start")), parseTime(m.getAttribute("stop"))));
      cameras.add(c);
    }
  }

  /** Parses "yyyy-MM-dd HH:mm:ss" as UTC. */
  public static long parseTime(String s)
    throws Exception
  {
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return f.parse(s).getTime();
  }

  /** Formats ms as "yyyy-MM-dd HH:mm:ss" in UTC. */
  public static String formatTime(long millis)
  {
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return f.format(new java.util.Date(millis));
  }

  private static List<Element> children(Element parent, String name)
  {
    List<Element> list = new ArrayList<>();
    NodeList nodes = parent.getElementsByTagName(name);
    for (int i = 0; i < nodes.getLength(); i++)
      list.add((Element)nodes.item(i));
    return list;
  }

  public RecordingServer recordingServer(String id)
  {
    for (RecordingServer rs : recordingServers)
      if (rs.id.equalsIgnoreCase(id)) return rs;
    return null;
  }

  public Camera camera(String id)
  {
    for (Camera c : cameras)
      if (c.id.equalsIgnoreCase(id)) return c;
    return null;
  }

  public final String hostName;
  public final String serverId;
  public final long tokenTimeToLive;
  public final List<User> users = new ArrayList<>();
  public final List<RecordingServer> recordingServers = new ArrayList<>();
  public final List<Camera> cameras = new ArrayList<>();

  public static final class User
  {
    User(String domain, String name, String password) { this.domain = domain; this.name = name; this.password = password; }
    /** null for a basic user */
    public final String domain;
    public final String name;
    public final String password;
  }

  public static final class RecordingServer
  {
    RecordingServer(String id, String name, String type, String hostName, int port)
    {
      this.id = id; this.name = name; this.type = type; this.hostName = hostName; this.port = port;
    }
    public final String id;
    public final String name;
    public final String type;
    public final String hostName;
    public final int port;
  }

  public static final class Camera
  {
    Camera(String id, String name, String recordingServerId, String folder, String presets)
    {
      this.id = id; this.name = name; this.recordingServerId = recordingServerId; this.folder = folder; this.presets = presets;
    }
    public final String id;
    public final String name;
    public final String recordingServerId;
    /** user-defined folder path, "/" between nested folders */
    public final String folder;
    /** as the bridge answers getPresets: "home; up; preset 1;" */
    public final String presets;
    public final List<Motion> motion = new ArrayList<>();
  }

  public static final class Motion
  {
    Motion(long start, long stop) { this.start = start; this.stop = stop; }
    public final long start;
    public final long stop;
  }
}
