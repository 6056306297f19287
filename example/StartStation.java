// The example: plays the station's part and no more. It builds an XProtect network with one management
// server (host and user from stubs/xprotect/vms.xml), starts it, and prints what the network shows.
import java.io.File;

import javax.baja.security.BPassword;

import com.tridium.xprotect.BMilestoneXProtectNetwork;
import com.tridium.xprotect.datatypes.BXProtectAuthType;
import com.tridium.xprotect.server.management.BXProtectManagementConnection;
import com.tridium.xprotect.server.management.BXProtectManagementServer;

import xprotect.standin.Vms;

public class StartStation
{
  public static void main(String[] args)
    throws Exception
  {
    // The path is relative, so the program has to run from the folder that contains stubs/.
    Vms vms = Vms.load(new File("stubs/xprotect/vms.xml"));
    // Only the first entry of users is used for the login.
    Vms.User user = vms.users.get(0);

    BMilestoneXProtectNetwork network = new BMilestoneXProtectNetwork();
    BXProtectManagementServer server = new BXProtectManagementServer();
    // The server is added and its connection filled in before start(), so host and credentials are
    // already set when the network and its children start.
    network.add("ManagementServer", server);
    BXProtectManagementConnection connection = server.getConnection();
    connection.setHostName(vms.hostName);
    connection.getAuth().setAuthType(BXProtectAuthType.basic);
    connection.getAuth().setUsername(user.name);
    connection.getAuth().setPassword(BPassword.make(user.password));

    network.start();
    // The fixed one-second pause gives start-up work on background threads time to run; the lines
    // printed below show whatever state it has reached by then.
    Thread.sleep(1000);

    System.out.println("network status: " + network.getStatus());
    System.out.println("network fault cause: " + network.getFaultCause());
    System.out.println("native process port: " + network.getNativeProcessPort());
    for (BXProtectManagementServer s : network.getChildren(BXProtectManagementServer.class))
    {
      // The call passes no Context, so the connection is printed without one.
      System.out.println(s.getName() + ": status " + s.getStatus() + ", connection " + s.getConnection().toString(null));
    }
  }
}
