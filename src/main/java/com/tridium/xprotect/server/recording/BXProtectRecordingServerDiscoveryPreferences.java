package com.tridium.xprotect.server.recording;

import com.tridium.ndriver.discover.BNDiscoveryPreferences;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * XProtectRecordingServerDiscoveryPreferences is the discovery preferences for XProtect recording servers.
 *
 */
public class BXProtectRecordingServerDiscoveryPreferences
  extends BNDiscoveryPreferences
{


  //region Type


  @Override
  public Type getType() { return TYPE; }
  /**
   * Discovery with these preferences produces BXProtectRecordingServerDiscoveryLeaf results. The
   * device extension also uses this type as the default argument of submitDiscoveryJob.
   */
  public static final Type TYPE = Sys.loadType(BXProtectRecordingServerDiscoveryPreferences.class);

  //endregion Type

  //region DiscoveryPreferences overrides

  @Override
  public Type getDiscoveryLeafType() { return BXProtectRecordingServerDiscoveryLeaf.TYPE; }

  //endregion DiscoveryPreferences overrides

}
