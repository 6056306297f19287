// Stands in for ndriver's com.tridium.ndriver.discover.BNDiscoveryPreferences: the options of a discovery, and the type of leaf it makes.
package com.tridium.ndriver.discover;

import javax.baja.sys.BStruct;
import javax.baja.sys.Type;

public class BNDiscoveryPreferences
  extends BStruct
{
  public Type getDiscoveryLeafType() { throw new UnsupportedOperationException("the driver names its leaf type"); }
}
