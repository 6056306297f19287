// Stands in for Niagara's javax.baja.sys.BObject: the root of all B-objects; its Type comes from its class.
package javax.baja.sys;

import javax.baja.agent.AgentList;

public abstract class BObject
{
  public Type getType() { return Sys.loadType(getClass()); }

  public BIcon getIcon() { throw new UnsupportedOperationException("icons are not drawn here"); }

  public String toString(Context cx) { return toString(); }

  /** No module registry here: an object starts with no agents. */
  public AgentList getAgents(Context cx) { return new AgentList(); }
}
