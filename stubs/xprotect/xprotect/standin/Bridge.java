// Stands in for XProtectBridgeService.exe, the native bridge that serves IMIPService (SOAP) on a local port and reaches XProtect through Milestone's SDK.
package xprotect.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.jws.WebService;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.ws.Endpoint;
import javax.xml.ws.soap.SOAPFaultException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.tridium.xprotect.soap.GetCamerasSystemResponse;
import com.tridium.xprotect.soap.GetCamerasUserResponse;
import com.tridium.xprotect.soap.GetConfigurationResponse;
import com.tridium.xprotect.soap.GetServersResponse;
import com.tridium.xprotect.soap.IMIPService;
import com.tridium.xprotect.soap.LoginAttributes;
import com.tridium.xprotect.soap.ObjectFactory;

/**
 * Serves IMIPService from vms.xml at http://127.0.0.1:port/ (port from XPBS_WEB_PORT: "dynamic" or a number),
 * prints "running: url" and ends when a line (or EOF) arrives on standard input.
 */
@WebService(endpointInterface = "com.tridium.xprotect.soap.IMIPService", serviceName = "MIPService",
  portName = "BasicHttpBinding_IMIPService", targetNamespace = "http://tempuri.org/")
public class Bridge
  implements IMIPService
{
  public static void main(String[] args)
    throws Exception
  {
    Bridge bridge = new Bridge(Vms.load(new File(args[0])));
    String env = System.getenv("XPBS_WEB_PORT");
    int port;
    if (env == null || env.equals("dynamic"))
    {
      try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) { port = s.getLocalPort(); }
    }
    else
      port = Integer.parseInt(env.trim());
    String url = "http://127.0.0.1:" + port + "/";
    Endpoint endpoint = Endpoint.publish(url, bridge);
    System.out.println("running: " + url);
    System.out.flush();

    new BufferedReader(new InputStreamReader(System.in)).readLine();
    endpoint.stop();
    System.exit(0);
  }

  public Bridge(Vms vms)
  {
    this.vms = vms;
  }

////////////////////////////////////////////////////////////////
// Login
////////////////////////////////////////////////////////////////

  public synchronized LoginAttributes loginBasic(String userName, String password, String uri)
  {
    checkHost(uri);
    for (Vms.User u : vms.users)
      if (u.domain == null && u.name.equals(userName) && u.password.equals(password))
        return login(uri);
    throw fault("Invalid credentials for user " + userName, INVALID_CREDENTIALS);
  }

  public synchronized LoginAttributes loginWindows(String domain, String username, String password, String uri)
  {
    checkHost(uri);
    for (Vms.User u : vms.users)
      if (u.domain != null && u.domain.equalsIgnoreCase(domain) && u.name.equals(username) && u.password.equals(password))
        return login(uri);
    throw fault("Invalid credentials for user " + domain + "\\" + username, INVALID_CREDENTIALS);
  }

  public synchronized void logout(String uri)
  {
    tokens.values().removeIf(u -> Objects.equals(u, uri));
  }

  private void checkHost(String uri)
  {
    String host;
    try { host = new URI(uri).getHost(); }
    catch (Exception e) { throw fault("Invalid address: " + uri, "System.InvalidOperationException"); }
    if (host == null || !host.equalsIgnoreCase(vms.hostName))
      throw fault("Could not connect to server at: " + uri, SERVER_NOT_FOUND);
  }

  private LoginAttributes login(String uri)
  {
    String token = UUID.randomUUID().toString();
    tokens.put(token, uri);
    LoginAttributes la = new LoginAttributes();
    la.setToken(factory.createLoginAttributesToken(token));
    la.setTokenTimeToLive(factory.createLoginAttributesTokenTimeToLive(Long.toString(vms.tokenTimeToLive)));
    la.setUri(factory.createLoginAttributesUri(uri));
    la.setServerid(factory.createLoginAttributesServerid(vms.serverId));
    return la;
  }

////////////////////////////////////////////////////////////////
// Configuration
////////////////////////////////////////////////////////////////

  /** The system hierarchy: one folder per recording server holding its cameras. */
  public synchronized GetCamerasSystemResponse.GetCamerasSystemResult getCamerasSystem(String serverId)
  {
    checkServer(serverId);
    Document doc = newDocument();
    Element root = doc.createElementNS(null, "ArrayOfItem");
    for (Vms.RecordingServer rs : vms.recordingServers)
    {
      Element group = item(doc, rs.name, rs.type, rs.hostName, rs.port, rs.id, rs.id, KIND_CAMERA, FOLDER_SYSTEM);
      for (Vms.Camera c : vms.cameras)
        if (c.recordingServerId.equalsIgnoreCase(rs.id))
          group.appendChild(camera(doc, c));
      root.appendChild(group);
    }
    GetCamerasSystemResponse.GetCamerasSystemResult result = new GetCamerasSystemResponse.GetCamerasSystemResult();
    result.setAny(root);
    return result;
  }

  /** The user-defined hierarchy: one top folder holding the cameras' folders ("/" nests). */
  public synchronized GetCamerasUserResponse.GetCamerasUserResult getCamerasUser(String serverId)
  {
    checkServer(serverId);
    Document doc = newDocument();
    Element root = doc.createElementNS(null, "ArrayOfItem");
    Element top = folder(doc, vms.hostName);
    root.appendChild(top);
    Map<String, Element> folders = new HashMap<>();
    for (Vms.Camera c : vms.cameras)
    {
      Element parent = top;
      String path = "";
      for (String name : c.folder.split("/"))
      {
        if (name.trim().isEmpty()) continue;
        path += "/" + name;
        Element f = folders.get(path);
        if (f == null)
        {
          f = folder(doc, name);
          parent.appendChild(f);
          folders.put(path, f);
        }
        parent = f;
      }
      parent.appendChild(camera(doc, c));
    }
    GetCamerasUserResponse.GetCamerasUserResult result = new GetCamerasUserResponse.GetCamerasUserResult();
    result.setAny(root);
    return result;
  }

  /** One Item per recording server, no text between them. */
  public synchronized GetServersResponse.GetServersResult getServers(String serverId)
  {
    checkServer(serverId);
    Document doc = newDocument();
    Element root = doc.createElementNS(null, "ArrayOfItem");
    for (Vms.RecordingServer rs : vms.recordingServers)
      root.appendChild(item(doc, rs.name, rs.type, rs.hostName, rs.port, rs.id, rs.id, null, null));
    GetServersResponse.GetServersResult result = new GetServersResponse.GetServersResult();
    result.setAny(root);
    return result;
  }

  public GetConfigurationResponse.GetConfigurationResult getConfiguration()
  {
    throw new UnsupportedOperationException("GetConfiguration");
  }

  public synchronized String getPresets(String camGuid)
  {
    Vms.Camera c = camGuid == null ? null : vms.camera(camGuid);
    if (c == null)
      throw fault("Unknown camera: " + camGuid, ARGUMENT);
    return c.presets;
  }

  private void checkServer(String serverId)
  {
    if (!vms.serverId.equalsIgnoreCase(serverId))
      throw fault("Unknown server: " + serverId, SERVER_NOT_FOUND);
  }

  private Element camera(Document doc, Vms.Camera c)
  {
    Vms.RecordingServer rs = vms.recordingServer(c.recordingServerId);
    return item(doc, c.name, rs.type, rs.hostName, rs.port, rs.id, c.id, KIND_CAMERA, FOLDER_NO);
  }

  private Element folder(Document doc, String name)
  {
    return item(doc, name, MANAGEMENT_TYPE, vms.hostName, MANAGEMENT_PORT, vms.serverId, null, KIND_CAMERA, FOLDER_USER);
  }

  /** Item: Name, FQID/{ServerId/{Type,Hostname,Port,Id}, ObjectId, Kind, FolderType}; null parts are left out. */
  private static Element item(Document doc, String name, String type, String hostName, int port, String serverId,
    String objectId, String kind, String folderType)
  {
    Element item = doc.createElementNS(null, "Item");
    add(item, "Name", name);
    Element fqid = add(item, "FQID", null);
    Element sid = add(fqid, "ServerId", null);
    add(sid, "Type", type);
    add(sid, "Hostname", hostName);
    add(sid, "Port", Integer.toString(port));
    add(sid, "Id", serverId);
    if (objectId != null) add(fqid, "ObjectId", objectId);
    if (kind != null) add(fqid, "Kind", kind);
    if (folderType != null) add(fqid, "FolderType", folderType);
    return item;
  }

  private static Element add(Element parent, String name, String text)
  {
    Element e = parent.getOwnerDocument().createElementNS(null, name);
    if (text != null) e.setTextContent(text);
    parent.appendChild(e);
    return e;
  }

  private static Document newDocument()
  {
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      return f.newDocumentBuilder().newDocument();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

////////////////////////////////////////////////////////////////
// Events
////////////////////////////////////////////////////////////////

  public synchronized String setupPollConfigServer(String rsServerId, String token, String motionStartedId, String motionStoppedId)
  {
    checkToken(token);
    Vms.RecordingServer rs = rsServerId == null ? null : vms.recordingServer(rsServerId);
    if (rs == null)
      throw fault("Unknown recording server: " + rsServerId, SERVER_NOT_FOUND);
    String id = UUID.randomUUID().toString();
    sessions.put(id, new Session(rs, motionStartedId, motionStoppedId));
    return id;
  }

  /** The recorded motion of the session's recording server not yet delivered to it, oldest first. */
  public synchronized String pollConfigServer(String serverId, String sessionId, String token)
  {
    checkToken(token);
    Session s = sessionId == null ? null : sessions.get(sessionId);
    if (s == null || !s.rs.id.equalsIgnoreCase(serverId))
      throw fault("Unknown poll session: " + sessionId, ARGUMENT);
    List<Object[]> events = new ArrayList<>();
    if (!s.delivered)
    {
      for (Vms.Camera c : vms.cameras)
        if (c.recordingServerId.equalsIgnoreCase(s.rs.id))
          for (Vms.Motion m : c.motion)
          {
            events.add(new Object[] { c.id, s.motionStartedId, m.start });
            events.add(new Object[] { c.id, s.motionStoppedId, m.stop });
          }
      events.sort((a, b) -> Long.compare((Long)a[2], (Long)b[2]));
      s.delivered = true;
    }
    StringBuilder sb = new StringBuilder("<root>");
    for (Object[] e : events)
      sb.append("<Events><SourceId>").append(e[0]).append("</SourceId><EventId>").append(e[1])
        .append("</EventId><Timestamp>").append(Vms.formatTime((Long)e[2])).append("</Timestamp></Events>");
    return sb.append("</root>").toString();
  }

  private void checkToken(String token)
  {
    // This only looks the token up, so a token issued here stays valid until logout, whatever time
    // to live login reported; in XProtect, tokens stop working once that time passes unless they
    // are renewed.
    if (token == null || !tokens.containsKey(token))
      throw fault("Unknown token", ARGUMENT);
  }

  private static final class Session
  {
    Session(Vms.RecordingServer rs, String motionStartedId, String motionStoppedId)
    {
      this.rs = rs; this.motionStartedId = motionStartedId; this.motionStoppedId = motionStoppedId;
    }
    final Vms.RecordingServer rs;
    final String motionStartedId;
    final String motionStoppedId;
    boolean delivered;
  }

////////////////////////////////////////////////////////////////
// Faults
////////////////////////////////////////////////////////////////

  /** A fault as WCF sends it with exception details: detail/ExceptionDetail/{Message,Type}, default namespace. */
  static SOAPFaultException fault(String message, String type)
  {
    try
    {
      SOAPFault f = SOAPFactory.newInstance().createFault(message, new QName(WCF_DISPATCHER, "InternalServiceFault", "a"));
      SOAPElement detail = f.addDetail().addDetailEntry(new QName(WCF_MODEL, "ExceptionDetail"));
      detail.addChildElement(new QName(WCF_MODEL, "Message")).addTextNode(message);
      detail.addChildElement(new QName(WCF_MODEL, "Type")).addTextNode(type);
      return new SOAPFaultException(f);
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  static final String INVALID_CREDENTIALS = "VideoOS.Platform.SDK.Platform.InvalidCredentialsMIPException";
  static final String SERVER_NOT_FOUND = "VideoOS.Platform.SDK.Platform.ServerNotFoundMIPException";
  static final String ARGUMENT = "System.ArgumentException";
  static final String WCF_DISPATCHER = "http://schemas.microsoft.com/net/2005/12/windowscommunicationfoundation/dispatcher";
  static final String WCF_MODEL = "http://schemas.datacontract.org/2004/07/System.ServiceModel";
  static final String KIND_CAMERA = "5135ba21-f1dc-4321-806a-6ce2017343c0";
  static final String MANAGEMENT_TYPE = "XPCO";
  static final int MANAGEMENT_PORT = 80;
  /** MIP FolderType: No, SystemDefined, UserDefined */
  static final String FOLDER_NO = "0", FOLDER_SYSTEM = "1", FOLDER_USER = "2";

  private final Vms vms;
  private final ObjectFactory factory = new ObjectFactory();
  /** issued token → the uri it was issued for */
  private final Map<String, String> tokens = new HashMap<>();
  private final Map<String, Session> sessions = new LinkedHashMap<>();
}
