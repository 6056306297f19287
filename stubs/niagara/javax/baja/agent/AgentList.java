// Stands in for Niagara's javax.baja.agent.AgentList: the agents (views) of an object, by type spec.
package javax.baja.agent;

import java.util.ArrayList;
import java.util.List;

public final class AgentList
{
  public void add(String typeSpec)
  {
    if (!agents.contains(typeSpec)) agents.add(typeSpec);
  }

  public String[] list() { return agents.toArray(new String[0]); }

  private final List<String> agents = new ArrayList<>();
}
