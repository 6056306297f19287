// Stands in for ndriver's com.tridium.ndriver.discover.BINDiscoveryHost: a component that a discovery job runs on.
package com.tridium.ndriver.discover;

public interface BINDiscoveryHost
{
  BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs) throws Exception;

  BNDiscoveryPreferences getDiscoveryPreferences();
}
