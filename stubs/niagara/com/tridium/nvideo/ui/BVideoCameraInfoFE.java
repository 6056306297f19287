// Stands in for nvideo's com.tridium.nvideo.ui.BVideoCameraInfoFE: the field editor of a camera info, without a window: three check boxes.
package com.tridium.nvideo.ui;

import com.tridium.nvideo.datatypes.BVideoCameraInfo;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;

public class BVideoCameraInfoFE
  extends BObject
{
  /** A check box that only keeps whether it is enabled and selected. */
  public static class CheckBox
  {
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean v) { enabled = v; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean v) { selected = v; }

    private boolean enabled = true;
    private boolean selected;
  }

  public void loadValue(BObject value, Context cx) throws Exception { doLoadValue(value, cx); }

  /** Each check box shows its flag of the info, enabled; then updateEnabledFlagOnCheckboxes() has its say. */
  protected void doLoadValue(BObject value, Context cx) throws Exception
  {
    BVideoCameraInfo info = (BVideoCameraInfo)value;
    load(supportsStorePreset, info.getSupportsStorePreset());
    load(supportsIris, info.getSupportsIris());
    load(supportsFocus, info.getSupportsFocus());
    updateEnabledFlagOnCheckboxes();
  }

  private static void load(CheckBox box, boolean selected)
  {
    box.setEnabled(true);
    box.setSelected(selected);
  }

  protected void updateEnabledFlagOnCheckboxes() {}

  public CheckBox getSupportsStorePreset() { return supportsStorePreset; }
  public CheckBox getSupportsIris() { return supportsIris; }
  public CheckBox getSupportsFocus() { return supportsFocus; }

  protected CheckBox supportsStorePreset = new CheckBox();
  protected CheckBox supportsIris = new CheckBox();
  protected CheckBox supportsFocus = new CheckBox();
}
