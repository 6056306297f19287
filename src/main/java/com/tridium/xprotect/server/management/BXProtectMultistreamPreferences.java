package com.tridium.xprotect.server.management;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.camera.BVideoSourcePreferences;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;

/**
 * Frame-rate preferences for three stream tiers, with defaults of 4, 15 and 30 fps. All three
 * share one facets instance that declares fps units and a range of 1 to 30. That field must stay
 * declared above the properties, because static initializers run in order and newProperty would
 * otherwise receive null.
 */
public class BXProtectMultistreamPreferences
    extends BVideoSourcePreferences
{ 
  
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "loFrameRate"

  // frame rate facets: fps, 1 to 30
  private static BFacets frameRateFacets = BFacets.make("units", BUnit.make("fps", BDimension.NULL), "min", BInteger.make(1), "max", BInteger.make(30));
  
  /**
   * Slot for the {@code loFrameRate} property.
   * @see #getLoFrameRate
   * @see #setLoFrameRate
   */
  public static final Property loFrameRate = newProperty(0, 4, SfUtil.incl("ed.un", BXProtectMultistreamPreferences.frameRateFacets));

  /**
   * Get the {@code loFrameRate} property.
   * @see #loFrameRate
   */
  public int getLoFrameRate() { return getInt(loFrameRate); }

  /**
   * Set the {@code loFrameRate} property.
   * @see #loFrameRate
   */
  public void setLoFrameRate(int v) { setInt(loFrameRate, v, null); }

  //endregion Property "loFrameRate"

  //region Property "medFrameRate"

  /**
   * Slot for the {@code medFrameRate} property.
   * @see #getMedFrameRate
   * @see #setMedFrameRate
   */
  public static final Property medFrameRate = newProperty(0, 15, SfUtil.incl("ed.un", BXProtectMultistreamPreferences.frameRateFacets));

  /**
   * Get the {@code medFrameRate} property.
   * @see #medFrameRate
   */
  public int getMedFrameRate() { return getInt(medFrameRate); }

  /**
   * Set the {@code medFrameRate} property.
   * @see #medFrameRate
   */
  public void setMedFrameRate(int v) { setInt(medFrameRate, v, null); }

  //endregion Property "medFrameRate"

  //region Property "hiFrameRate"

  /**
   * Slot for the {@code hiFrameRate} property.
   * @see #getHiFrameRate
   * @see #setHiFrameRate
   */
  public static final Property hiFrameRate = newProperty(0, 30, SfUtil.incl("ed.un", BXProtectMultistreamPreferences.frameRateFacets));

  /**
   * Get the {@code hiFrameRate} property.
   * @see #hiFrameRate
   */
  public int getHiFrameRate() { return getInt(hiFrameRate); }

  /**
   * Set the {@code hiFrameRate} property.
   * @see #hiFrameRate
   */
  public void setHiFrameRate(int v) { setInt(hiFrameRate, v, null); }

  //endregion Property "hiFrameRate"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectMultistreamPreferences.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/ 

}
