// Stands in for ndriver's com.tridium.ndriver.discover.BNDiscoveryLeaf: one discovered item, which a manager adds as, or matches with, a component.
package com.tridium.ndriver.discover;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;

public class BNDiscoveryLeaf
  extends BComponent
  implements BINDiscoveryObject
{
  /** The types of component the leaf can be added as. */
  public TypeInfo[] getValidDatabaseTypes() { throw new UnsupportedOperationException("the driver's leaf names its types"); }

  /** Copies what was discovered into the component. */
  public void updateTarget(BComponent target) { throw new UnsupportedOperationException("the driver's leaf updates its target"); }

  /** Whether the component is the one this leaf discovered. */
  public boolean isExisting(BComponent target) { throw new UnsupportedOperationException("the driver's leaf matches its target"); }

  /** What a manager does to a new component besides updateTarget; nothing more here. */
  public void defaultTargetUpdate(BComponent target) {}

  /** The name for the new component. */
  public String getDiscoveryName() { throw new UnsupportedOperationException("the driver's leaf names itself"); }
}
