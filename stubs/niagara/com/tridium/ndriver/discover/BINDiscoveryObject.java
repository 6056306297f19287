// Stands in for ndriver's com.tridium.ndriver.discover.BINDiscoveryObject: what a discovery finds (a leaf or a group).
package com.tridium.ndriver.discover;

public interface BINDiscoveryObject
{
}
