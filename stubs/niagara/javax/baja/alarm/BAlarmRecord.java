// Stands in for Niagara's javax.baja.alarm.BAlarmRecord: an alarm (only named as a parameter type here).
package javax.baja.alarm;

import javax.baja.sys.BStruct;

public class BAlarmRecord
  extends BStruct
{
}
