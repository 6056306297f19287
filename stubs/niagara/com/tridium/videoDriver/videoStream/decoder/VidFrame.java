// Stands in for videoDriver's com.tridium.videoDriver.videoStream.decoder.VidFrame: one decoded frame: its time and its JPEG bytes.
package com.tridium.videoDriver.videoStream.decoder;

import javax.baja.sys.BAbsTime;

public class VidFrame
{
  /** The time of the frame, where the driver found one. */
  public BAbsTime timeIndex;

  /** The JPEG, from its start marker FFD8 to its end marker FFD9. */
  public byte[] jpeg;
}
