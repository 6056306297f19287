// Stands in for ndriver's com.tridium.ndriver.discover.BNDiscoveryGroup: a folder of discovered items (its children).
package com.tridium.ndriver.discover;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public class BNDiscoveryGroup
  extends BComponent
  implements BINDiscoveryObject
{
  public static final Property description = newProperty(0, "", null);

  public String getDescription() { return getString(description); }
  public void setDescription(String v) { setString(description, v, null); }
}
