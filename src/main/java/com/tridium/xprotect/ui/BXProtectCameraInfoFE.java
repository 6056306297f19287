package com.tridium.xprotect.ui;

import com.tridium.nvideo.datatypes.BVideoCameraInfo;
import com.tridium.nvideo.ui.BVideoCameraInfoFE;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BXProtectCameraInfoFE is the field editor for XProtect camera info.
 *
 */
public class BXProtectCameraInfoFE extends BVideoCameraInfoFE {

  ////////////////////////////////////////////////////////////////
  //  Constructor, property accessors, general overrides
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /**
   * The type is registered with the framework. getType must return this instance.
   */
  public static final Type TYPE = Sys.loadType(BXProtectCameraInfoFE.class);

  ////////////////////////////////////////////////////////////////
  //  Field Editor Impl Methods
  ////////////////////////////////////////////////////////////////

  protected void doLoadValue(BObject object, Context cx) throws Exception {
    // The cast throws ClassCastException for any value that is not a BVideoCameraInfo. It is kept
    // before the superclass loads the editor.
    loadedValue = (BVideoCameraInfo)object;
    super.doLoadValue(object, cx);
  }

  /**
   * Update checkboxes based on device capabilities and
   * user's edit permission.
   */
  protected void updateEnabledFlagOnCheckboxes() {
    // Super runs first so the forced-off settings below override whatever it set.
    super.updateEnabledFlagOnCheckboxes();
    // Unsupported capabilities
    supportsStorePreset.setEnabled(false);
    // Also cleared, not only disabled, so the box never shows a capability the editor does not
    // allow.
    supportsStorePreset.setSelected(false);
    supportsIris.setEnabled(false);
    supportsIris.setSelected(false);
    supportsFocus.setEnabled(false);
    supportsFocus.setSelected(false);
  }

  /**
   * Package-private and holds the last value loaded, not any edited copy.
   */
  BVideoCameraInfo loadedValue;
}
