/*
 * Tests XProtectHttpUtil against a JDK HttpServer on loopback. The server records each request
 * URI. It answers a variable= query with that variable's value from a map and gives any other
 * request an empty body. The tests change the map to control what the helpers read, and they
 * compare the recorded URIs with the expected ones.
 */
package com.tridium.xprotect.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;
import com.tridium.ndriver.comm.http.HttpComm;
import com.tridium.ndriver.datatypes.BIpAddress;

/** J23: the video motion detection helpers against an HTTP device on this machine. */
public class HttpUtilTest
{
  private final Map<String, String> variables = new ConcurrentHashMap<>();
  private final List<String> requests = new CopyOnWriteArrayList<>();
  private final HttpComm comm = new HttpComm();
  private HttpServer device;
  private BIpAddress ip;

  @BeforeEach
  public void startDevice()
    throws Exception
  {
    // Port 0 makes the system pick a free port, which is read back for the device address.
    device = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    device.createContext("/", x ->
    {
      String uri = x.getRequestURI().toString();
      requests.add(uri);
      String q = x.getRequestURI().getQuery();
      // The nine characters of "variable=" are dropped to get the variable name.
      byte[] body = q.startsWith("variable=") ? variables.get(q.substring(9)).getBytes(StandardCharsets.US_ASCII) : new byte[0];
      // A length of -1 tells HttpServer that no body follows.
      x.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
      x.getResponseBody().write(body);
      x.close();
    });
    device.start();
    ip = new BIpAddress("127.0.0.1", device.getAddress().getPort());
  }

  @AfterEach
  public void stopDevice()
  {
    device.stop(0);
  }

  @Test
  public void j23_enableDetectionWritesTheActionListOnlyWhenItChanges()
    throws Exception
  {
    variables.put("act_actions[]", "0,0,0");
    // Enabling camera 2 sets the middle entry, 0,0,0 to 0,1,0, so camera numbers start at 1; the
    // list is read first and then written back.
    XProtectHttpUtil.enableDetection(comm, ip, 2, true);
    assertEquals(List.of("/variable.cgi?variable=act_actions[]", "/vmd.frm?foo=&act_actions[0]=0,1,0"), requests);

    requests.clear();
    // When the entry is already set, only the read is made.
    variables.put("act_actions[]", "0,1,0");
    XProtectHttpUtil.enableDetection(comm, ip, 2, true);
    assertEquals(List.of("/variable.cgi?variable=act_actions[]"), requests);
  }

  @Test
  public void j23_titlesComeBackUnquotedAndTheTimeConvertsFromSeconds()
    throws Exception
  {
    // Quoted and bare titles, some with a space after the comma, must all come back without quotes
    // or spaces.
    variables.put("c_title[]", "\"Lobby\", \"Gate 2\",Yard");
    variables.put("current_julian", "1700000000");

    assertArrayEquals(new String[] { "Lobby", "Gate 2", "Yard" }, XProtectHttpUtil.getCameraTitles(comm, ip));
    assertEquals(1700000000L, XProtectHttpUtil.getCurrentTimeSec(comm, ip));
    // The seconds times 1000 give the AbsTime milliseconds.
    assertEquals(1700000000000L, XProtectHttpUtil.getCurrentAbsTime(comm, ip).getMillis());
  }
}
