/*
 * Adds three read-only boolean capability flags to the camera info, covering focus, iris and
 * storing presets, and each defaults to false. Each flag has a READONLY property with a plain
 * getter and setter, and nothing in this class sets them.
 */
package com.tridium.xprotect.camera;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.datatypes.BVideoCameraInfo;

import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BXProtectCameraInfo manages info about camera specs.
 *
 */
public class BXProtectCameraInfo
  extends BVideoCameraInfo
{


  ///////////////////////////////////////////////////////////////////////////
  // Properties
  ///////////////////////////////////////////////////////////////////////////

  public static final Property supportsFocus = newProperty( Flags.READONLY, false, SfUtil.incl("ed.ro") );
  /**
   * Reports whether focus control is available and stays false unless set.
   */
  public boolean getSupportsFocus() { return getBoolean( supportsFocus ); }
  public void setSupportsFocus( boolean v ) { setBoolean( supportsFocus, v, null ); }

  public static final Property supportsIris = newProperty( Flags.READONLY, false, SfUtil.incl("ed.ro") );
  /**
   * Reports whether iris control is available and stays false unless set.
   */
  public boolean getSupportsIris() { return getBoolean( supportsIris ); }
  public void setSupportsIris( boolean v ) { setBoolean( supportsIris, v, null ); }

  public static final Property supportsStorePreset = newProperty( Flags.READONLY, false, SfUtil.incl("ed.ro") );
  /**
   * Reports whether the camera can store presets and stays false unless set.
   */
  public boolean getSupportsStorePreset() { return getBoolean( supportsStorePreset ); }
  public void setSupportsStorePreset( boolean v ) { setBoolean( supportsStorePreset, v, null ); }

  ///////////////////////////////////////////////////////////////////////////
  // Type
  ///////////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectCameraInfo.class);

}
