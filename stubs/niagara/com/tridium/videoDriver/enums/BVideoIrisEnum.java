// Stands in for videoDriver's com.tridium.videoDriver.enums.BVideoIrisEnum: an iris command (no values are used here).
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoIrisEnum
  extends BFrozenEnum
{
  private BVideoIrisEnum(int ordinal) { super(ordinal); }
}
