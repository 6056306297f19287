// Stands in for ndriver's com.tridium.ndriver.datatypes.BAddress: the address of a device or a message (base of BIpAddress).
package com.tridium.ndriver.datatypes;

import javax.baja.sys.BStruct;

public class BAddress
  extends BStruct
{
}
