// Stands in for ndriver's com.tridium.ndriver.util.AgentInfoUtil: adds a manager view to an object's agents.
package com.tridium.ndriver.util;

import javax.baja.agent.AgentList;

public final class AgentInfoUtil
{
  /** Adds the agent type (e.g. "ndriver:NDeviceManager") to the list and returns the list; no help pages here. */
  public static AgentList getAgentsHelp(AgentList list, String module, String agentType, String name, String display)
  {
    list.add(agentType);
    return list;
  }

  private AgentInfoUtil() {}
}
