// Stands in for nvideo's com.tridium.nvideo.recordingServer.BVideoRecordingServer: a recording server device that the network polls.
package com.tridium.nvideo.recordingServer;

import com.tridium.ndriver.poll.BINPollable;

import javax.baja.driver.BDevice;
import javax.baja.driver.util.BPollFrequency;

public class BVideoRecordingServer
  extends BDevice
  implements BINPollable
{
  public void doPoll() { throw new UnsupportedOperationException("the driver polls its recording server"); }

  public BPollFrequency getPollFrequency() { throw new UnsupportedOperationException("the driver declares its poll frequency"); }
}
