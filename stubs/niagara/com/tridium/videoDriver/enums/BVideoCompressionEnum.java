// Stands in for videoDriver's com.tridium.videoDriver.enums.BVideoCompressionEnum: the compression asked of a video stream.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoCompressionEnum
  extends BFrozenEnum
{
  public static final BVideoCompressionEnum none = new BVideoCompressionEnum(0);
  public static final BVideoCompressionEnum low = new BVideoCompressionEnum(1);
  public static final BVideoCompressionEnum medium = new BVideoCompressionEnum(2);
  public static final BVideoCompressionEnum high = new BVideoCompressionEnum(3);

  private BVideoCompressionEnum(int ordinal) { super(ordinal); }
}
