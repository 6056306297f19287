package com.tridium.xprotect.datatypes;

import com.tridium.videoDriver.ui.display.BIVideoDisplayLayout;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enumeration values for the display layout.
 */
public final class BXProtectDisplayLayoutTypesEnum
    extends BFrozenEnum
    implements BIVideoDisplayLayout
{
  public static final int FULL = 1;
  public static final BXProtectDisplayLayoutTypesEnum full = new BXProtectDisplayLayoutTypesEnum(FULL);

  public static final int QUAD = 4;
  public static final BXProtectDisplayLayoutTypesEnum quad = new BXProtectDisplayLayoutTypesEnum(QUAD);

  public static final int MULT_9 = 9;
  public static final BXProtectDisplayLayoutTypesEnum mult_9 = new BXProtectDisplayLayoutTypesEnum(MULT_9);

  public static final int MULT_16 = 16;
  public static final BXProtectDisplayLayoutTypesEnum mult_16 = new BXProtectDisplayLayoutTypesEnum(MULT_16);

  /**
   * The ordinal is 8 + 2 = 10 segments, not a position in the list.
   */
  public static final int MULT_8_PLUS_2 = 10;
  public static final BXProtectDisplayLayoutTypesEnum mult_8_plus_2 = new BXProtectDisplayLayoutTypesEnum(MULT_8_PLUS_2);

  public static final int MULT_12_PLUS_1 = 13;
  public static final BXProtectDisplayLayoutTypesEnum mult_12_plus_1 = new BXProtectDisplayLayoutTypesEnum(MULT_12_PLUS_1);

  public static final int MULT_4_PLUS_3 = 7;
  public static final BXProtectDisplayLayoutTypesEnum mult_4_plus_3 = new BXProtectDisplayLayoutTypesEnum(MULT_4_PLUS_3);

  public static final int P_IN_P_TOP_LEFT = 2;
  public static final BXProtectDisplayLayoutTypesEnum p_in_p_top_left = new BXProtectDisplayLayoutTypesEnum(P_IN_P_TOP_LEFT);

  public static BXProtectDisplayLayoutTypesEnum make(int ordinal)
  {
    return (BXProtectDisplayLayoutTypesEnum)full.getRange().get(ordinal, false);
  }

  public static BXProtectDisplayLayoutTypesEnum make(String tag)
  {
    return (BXProtectDisplayLayoutTypesEnum)full.getRange().get(tag);
  }

  @Override
  public int getNumberOfSegments()
  {
    // Each case returns its own ordinal, so mult_4_plus_3 (ordinal 7) gives 7. A newly added
    // constant needs its own case here.
    switch(getOrdinal())
    {
      case FULL: return 1;
      case QUAD: return 4;
      case MULT_9: return 9;
      case MULT_16: return 16;
      case MULT_8_PLUS_2: return 10;
      case MULT_12_PLUS_1: return 13;
      case MULT_4_PLUS_3: return 7;
      case P_IN_P_TOP_LEFT: return 2;
    }
    // An ordinal with no case falls through to a single segment.
    return 1;
  }

  @Override
  public BIVideoDisplayLayout getSingleSegmentLayout()
  {
    // Every layout, full included, reports full as its single-segment form.
    return full;
  }

  private BXProtectDisplayLayoutTypesEnum(int ordinal)
  {
    super(ordinal);
  }

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectDisplayLayoutTypesEnum.class);

  //endregion Type

  public static final BXProtectDisplayLayoutTypesEnum DEFAULT = full;
}
