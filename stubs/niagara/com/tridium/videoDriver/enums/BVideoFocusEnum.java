// Stands in for videoDriver's com.tridium.videoDriver.enums.BVideoFocusEnum: a focus command (no values are used here).
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoFocusEnum
  extends BFrozenEnum
{
  private BVideoFocusEnum(int ordinal) { super(ordinal); }
}
