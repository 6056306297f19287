// Stands in for videoDriver's com.tridium.videoDriver.alarm.BIVideoAlarmRecorder: a video source that can record on an alarm.
package com.tridium.videoDriver.alarm;

import javax.baja.alarm.BAlarmRecord;

public interface BIVideoAlarmRecorder
{
  void startRecordingAlarm(BAlarmRecord alarm);
}
