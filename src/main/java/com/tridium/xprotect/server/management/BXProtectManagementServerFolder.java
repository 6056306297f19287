package com.tridium.xprotect.server.management;

import com.tridium.nvideo.BVideoDeviceFolder;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Adds nothing to BVideoDeviceFolder beyond registering its own Type.
 */
public class BXProtectManagementServerFolder
    extends BVideoDeviceFolder
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectManagementServerFolder.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
        
          
}
