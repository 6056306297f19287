package com.tridium.xprotect.server.recording;

import com.tridium.ndriver.discover.BINDiscoveryHost;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryJob;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.ndriver.util.AgentInfoUtil;
import com.tridium.nvideo.recordingServer.BVideoRecordingServerDeviceExt;
import com.tridium.xprotect.server.management.BXProtectManagementConnection;
import com.tridium.xprotect.server.management.BXProtectManagementServer;

import javax.baja.agent.AgentList;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * XProtectRecordingServerDeviceExt is the base DeviceExt for
 * XProtect recording servers.
 *
 */
public class BXProtectRecordingServerDeviceExt
  extends BVideoRecordingServerDeviceExt
  implements BINDiscoveryHost
{

  /////////////////////////////////////////////////////////////////
  // Property: discoveryPreferences
  /////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code discoveryPreferences} property.
   * The preferences for discovering devices.
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerDiscoveryPreferences
   */
  public static final Property discoveryPreferences = newProperty(0,
    new BXProtectRecordingServerDiscoveryPreferences(), null);

  /**
   * Get the {@code discoveryPreferences} property.
   * The preferences for discovering devices.
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerDiscoveryPreferences
   */
  public BNDiscoveryPreferences getDiscoveryPreferences() { return (BNDiscoveryPreferences) get(discoveryPreferences); }

  /**
   * Set the {@code discoveryPreferences} property.
   * The preferences for discovering devices.
   * @see com.tridium.xprotect.server.recording.BXProtectRecordingServerDiscoveryPreferences
   */
  public void setDiscoveryPreferences(BNDiscoveryPreferences v) { set(discoveryPreferences, v, null); }

  //endregion Property "discoveryPreferences"

  //region Action "submitDiscoveryJob"

  /**
   * Slot for the {@code submitDiscoveryJob} action.
   * Submit a discovery job to discover XProtect recording servers.
   * @see com.tridium.ndriver.discover.BNDiscoveryJob
   */
  public static final Action submitDiscoveryJob = newAction(4, new BXProtectRecordingServerDiscoveryPreferences(), null);

  /**
   * Invoke the {@code submitDiscoveryJob} action.
   * Submit a discovery job to discover XProtect recording servers.
   * @see com.tridium.ndriver.discover.BNDiscoveryJob
   */
  public BOrd submitDiscoveryJob(BNDiscoveryPreferences discoveryPreferenceOverrides) { return (BOrd) invoke(submitDiscoveryJob, discoveryPreferenceOverrides, null); }

  //endregion Action "submitDiscoveryJob"

  //region Type

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectRecordingServerDeviceExt.class);

  //endregion Type

  //region Agents
  
  @Override
  public AgentList getAgents(Context cx)
  {
    AgentList al = super.getAgents(cx);
    String mname  = getType().getTypeInfo().getModuleName();
    // Adds the Device Manager help agent for this module to the inherited agents.
    return AgentInfoUtil.getAgentsHelp(al, mname, "ndriver:NDeviceManager", "DeviceManager","Device Manager");
  }

  //endregion Agents

  //region BNDeviceExt overrides

  @Override
  public Type getDeviceType() { return BXProtectRecordingServer.TYPE; }

  /**
   * Recording servers added from discovery are placed in folders of this type.
   */
  @Override
  public Type getDeviceFolderType() { return BXProtectRecordingServerFolder.TYPE; }

  //endregion BNDeviceExt overrides

  //region Action doSubmitDiscoveryJob

  /**
   * Callback for {@code submitDiscoveryJob} action.
   * Submit a discovery job to discover BXProtectRecordingServer network objects.
   * This method submits a new BNDiscoveryJob and returns its Ord.
   * @see com.tridium.ndriver.discover.BNDiscoveryJob
   */
  public BOrd doSubmitDiscoveryJob(BNDiscoveryPreferences discoveryPreferenceOverrides)
  {
    // The extension keeps one copy of the overrides and the job gets a separate copy, so editing
    // one does not change the other. The overrides must be
    // BXProtectRecordingServerDiscoveryPreferences, or the cast fails.
    setDiscoveryPreferences((BXProtectRecordingServerDiscoveryPreferences)discoveryPreferenceOverrides.newCopy());

    BNDiscoveryJob job = new BNDiscoveryJob(this);
    job.setDiscoveryPreferences((BNDiscoveryPreferences)discoveryPreferenceOverrides.newCopy());

    // Here is the resulting Ord that can be used to locate the job and its
    // results -- return to OrdTarget
    return job.submit(null);
  }

  //endregion Action doSubmitDiscoveryJob

  //region Discovery methods

  public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences discoveryPreferences) throws Exception
  {
    // The parent must be a BXProtectManagementServer. The connection is opened synchronously
    // before the server list is read. Any failure is printed and rethrown wrapped in a
    // BajaRuntimeException.
    BXProtectManagementServer mgmtServer = (BXProtectManagementServer) getParent();
    BXProtectManagementConnection mgmtConnection = mgmtServer.getConnection();
    try
    {
      mgmtConnection.tryConnectSync();
      return getChildServers(mgmtConnection.getServers());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw new BajaRuntimeException("Unable to discover cameras in " + mgmtServer.getDisplayName(null), e);
    }
  }

  /**
   * Builds one leaf per child node of top and returns an empty array when there are none. Every
   * child must be an Element, so a text or whitespace node would fail the cast.
   */
  private BXProtectRecordingServerDiscoveryLeaf[] getChildServers(Element top) throws XPathExpressionException
  {
    NodeList serverNodes = top.getChildNodes();

    if(serverNodes.getLength() == 0)
    {
      return new BXProtectRecordingServerDiscoveryLeaf[0];
    }

    BXProtectRecordingServerDiscoveryLeaf[] servers = new BXProtectRecordingServerDiscoveryLeaf[serverNodes.getLength()];

    for(int i = 0; i < serverNodes.getLength(); i++)
    {
      Element e = (Element) serverNodes.item(i);
      servers[i] = makeDiscoveryLeaf(e);
    }
    return servers;
  }

  private BXProtectRecordingServerDiscoveryLeaf makeDiscoveryLeaf(Element serverElement) throws XPathExpressionException
  {
    // A missing element evaluates to an empty string.
    String discoveryName = xpath.compile("Name/text()").evaluate(serverElement);
    String serverType = xpath.compile("FQID/ServerId/Type/text()").evaluate(serverElement);
    String hostname = xpath.compile("FQID/ServerId/Hostname/text()").evaluate(serverElement);
    // number() turns a missing or non-numeric port into NaN, and intValue() of NaN is 0. For
    // example, a Port of "7563" gives 7563.
    Double tempPort=(Double)xpath.compile("number(FQID/ServerId/Port/text())").evaluate(serverElement, XPathConstants.NUMBER);
    int port = tempPort.intValue();
    String id = xpath.compile("FQID/ServerId/Id/text()").evaluate(serverElement);
    
    BXProtectRecordingServerId idProp = BXProtectRecordingServerId.make(serverType, hostname, port, id);
    // The server Name is used both as the id description and as the leaf's display name.
    idProp.setDescription(discoveryName);

    BXProtectRecordingServerDiscoveryLeaf leaf = new BXProtectRecordingServerDiscoveryLeaf();
    leaf.setId(idProp);
    leaf.setDiscoveryName(discoveryName);

    return leaf;
  }

  //endregion Discovery methods

  XPathFactory xPathfactory = XPathFactory.newInstance();
  /**
   * This one XPath is shared by every discovery run on this extension.
   */
  XPath xpath = xPathfactory.newXPath();
}
