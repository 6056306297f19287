// Stands in for nvideo's com.tridium.nvideo.datatypes.BNullVideoDeviceId: the id of a device that has none.
package com.tridium.nvideo.datatypes;

public class BNullVideoDeviceId
  extends BVideoDeviceId
{
}
