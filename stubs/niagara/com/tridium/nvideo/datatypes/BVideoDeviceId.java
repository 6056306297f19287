// Stands in for nvideo's com.tridium.nvideo.datatypes.BVideoDeviceId: what identifies a video device, with a description.
package com.tridium.nvideo.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public class BVideoDeviceId
  extends BStruct
{
  public static final Property description = newProperty(0, "", null);

  public String getDescription() { return getString(description); }
  public void setDescription(String v) { setString(description, v, null); }
}
