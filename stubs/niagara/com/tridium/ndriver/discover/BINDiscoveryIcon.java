// Stands in for ndriver's com.tridium.ndriver.discover.BINDiscoveryIcon: a discovery object with its own icon.
package com.tridium.ndriver.discover;

import javax.baja.gx.BImage;

public interface BINDiscoveryIcon
{
  BImage getDiscoveryIcon();
}
