// Stands in for ndriver's com.tridium.ndriver.discover.BNPointDiscoveryLeaf: a discovered item that a point manager adds as a control point.
package com.tridium.ndriver.discover;

public class BNPointDiscoveryLeaf
  extends BNDiscoveryLeaf
{
}
