// Stands in for Niagara's javax.baja.sys.BRelTime: a relative time in milliseconds.
package javax.baja.sys;

public final class BRelTime
  extends BValue
{
  public static BRelTime make(long millis) { return new BRelTime(millis); }
  public static BRelTime makeSeconds(int s) { return new BRelTime(s * 1000L); }
  public static BRelTime makeMinutes(int m) { return new BRelTime(m * 60000L); }
  public static BRelTime makeHours(int h) { return new BRelTime(h * 3600000L); }

  private BRelTime(long millis) { this.millis = millis; }

  public long getMillis() { return millis; }

  public boolean equals(Object o) { return o instanceof BRelTime && ((BRelTime)o).millis == millis; }
  public int hashCode() { return Long.hashCode(millis); }
  public String toString() { return millis + "ms"; }

  private final long millis;
}
