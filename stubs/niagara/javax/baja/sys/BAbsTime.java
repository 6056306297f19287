// Stands in for Niagara's javax.baja.sys.BAbsTime: an absolute time, milliseconds since the epoch, UTC.
package javax.baja.sys;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import javax.baja.timezone.BTimeZone;

public final class BAbsTime
  extends BValue
  implements Comparable<Object>
{
  public static final BAbsTime NULL = new BAbsTime(0);

  public static BAbsTime make(long millis) { return new BAbsTime(millis); }

  public static BAbsTime make(int year, BMonth month, int day, int hour, int min, int sec, int millis, BTimeZone zone)
  {
    // The zone only converts the fields to milliseconds and is not kept, unlike Niagara's
    // BAbsTime, which remembers its time zone.
    ZonedDateTime t = ZonedDateTime.of(year, month.getOrdinal() + 1, day, hour, min, sec, millis * 1000000, ZoneId.of(zone.getId()));
    return new BAbsTime(t.toInstant().toEpochMilli());
  }

  public static BAbsTime now() { return new BAbsTime(System.currentTimeMillis()); }

  private BAbsTime(long millis) { this.millis = millis; }

  public long getMillis() { return millis; }

  public BAbsTime add(BRelTime r) { return new BAbsTime(millis + r.getMillis()); }

  public int compareTo(Object o) { return Long.compare(millis, ((BAbsTime)o).millis); }

  public boolean equals(Object o) { return o instanceof BAbsTime && ((BAbsTime)o).millis == millis; }
  public int hashCode() { return Long.hashCode(millis); }
  public String toString() { return Instant.ofEpochMilli(millis).toString(); }

  private final long millis;
}
