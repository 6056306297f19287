// Stands in for ndriver's com.tridium.ndriver.poll.BINPollable: what a poll scheduler polls.
package com.tridium.ndriver.poll;

import javax.baja.driver.util.BPollFrequency;

public interface BINPollable
{
  void doPoll();

  BPollFrequency getPollFrequency();
}
