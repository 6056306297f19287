// Stands in for Niagara's javax.baja.timezone.BTimeZone: a time zone by its id.
package javax.baja.timezone;

import javax.baja.sys.BValue;

public final class BTimeZone
  extends BValue
{
  public static final BTimeZone UTC = new BTimeZone("UTC");

  private BTimeZone(String id) { this.id = id; }

  public String getId() { return id; }

  private final String id;
}
