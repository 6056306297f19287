/*
 * Tests two Workbench views. A network holds one server directly and one inside a folder, and
 * loading it into BXProtectServerManager must give rows in tree order and the expected column
 * values. Loading camera info with three features set into BXProtectCameraInfoFE must leave those
 * three check boxes disabled and unselected.
 */
package com.tridium.xprotect.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.status.BStatus;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;

import org.junit.jupiter.api.Test;

import com.tridium.nvideo.ui.BVideoCameraInfoFE.CheckBox;
import com.tridium.xprotect.BMilestoneXProtectNetwork;
import com.tridium.xprotect.camera.BXProtectCameraInfo;
import com.tridium.xprotect.datatypes.BXProtectAuthConfig;
import com.tridium.xprotect.datatypes.BXProtectConnectionState;
import com.tridium.xprotect.server.management.BXProtectManagementServer;
import com.tridium.xprotect.server.management.BXProtectManagementServerFolder;

/** J21, J22: the Workbench views of the module. */
public class ViewsTest
{
  @Test
  public void j21_serverManagerListsServersAndFoldersWithTheirConnectionColumns()
  {
    BMilestoneXProtectNetwork network = new BMilestoneXProtectNetwork();
    BXProtectManagementServer a = server("host-a", BXProtectAuthConfig.makeBasic("u", "p"));
    BXProtectManagementServer b = server("host-b", BXProtectAuthConfig.makeWindows("d", "w", "p"));
    BXProtectManagementServerFolder folder = new BXProtectManagementServerFolder();
    network.add("a", a);
    network.add("folder", folder);
    folder.add("b", b);
    // A failed ping should make server a DOWN with "no answer" as its fault cause.
    a.pingFail("no answer");
    // Disabling server b changes its enabled column, while its status stays ok.
    b.setEnabled(false);

    MgrModel model = new BXProtectServerManager().load(network);

    // Rows come in tree order: the folder and then the server inside it.
    assertArrayEquals(new BComponent[] { a, folder, b }, model.getRows());
    // The manager offers only the management server type as new; a folder is not a choice.
    assertEquals(BXProtectManagementServer.TYPE, model.getNewTypes()[0].getType());
    assertEquals(1, model.getNewTypes().length);
    // Path is relative to the network, giving "a" and "folder/b"; no connection was made, so both
    // are disconnected.
    assertEquals(row("a", "a", BStatus.make(BStatus.DOWN), "no answer", true, a), values(model, a));
    assertEquals(row("folder/b", "b", BStatus.ok, "", false, b), values(model, b));
  }

  @Test
  public void j22_cameraInfoEditorDisablesAndClearsStorePresetIrisAndFocus()
    throws Exception
  {
    BXProtectCameraInfo info = new BXProtectCameraInfo();
    // All three flags are true, so unselected boxes show that the editor clears them and does not
    // only copy them.
    info.setSupportsStorePreset(true);
    info.setSupportsIris(true);
    info.setSupportsFocus(true);
    BXProtectCameraInfoFE fe = new BXProtectCameraInfoFE();

    fe.loadValue(info, null);

    for (CheckBox box : new CheckBox[] { fe.getSupportsStorePreset(), fe.getSupportsIris(), fe.getSupportsFocus() })
    {
      assertFalse(box.isEnabled());
      assertFalse(box.isSelected());
    }
  }

  private static BXProtectManagementServer server(String host, BXProtectAuthConfig auth)
  {
    BXProtectManagementServer s = new BXProtectManagementServer();
    s.getConnection().setHostName(host);
    s.getConnection().setAuth(auth);
    return s;
  }

  /**
   * Keys follow the manager's column order, with values wrapped as the columns return them
   * (BString, BBoolean).
   */
  private static Map<String, Object> row(String path, String name, BStatus status, String cause, boolean enabled, BXProtectManagementServer s)
  {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("Path", path);
    m.put("Name", name);
    m.put("status", status);
    m.put("faultCause", BString.make(cause));
    m.put("enabled", BBoolean.make(enabled));
    m.put("hostName", BString.make(s.getConnection().getHostName()));
    m.put("auth", s.getConnection().getAuth());
    m.put("connectionState", BXProtectConnectionState.disconnected);
    return m;
  }

  private static Map<String, Object> values(MgrModel model, BComponent row)
  {
    Map<String, Object> m = new LinkedHashMap<>();
    for (MgrColumn c : model.getColumns())
      if (!c.getName().equals("Exts")) m.put(c.getName(), c.get(row));
    return m;
  }
}
