// Stands in for Niagara's javax.baja.status.BStatus: the status bits of a point or device.
package javax.baja.status;

import javax.baja.sys.BValue;

public final class BStatus
  extends BValue
{
  /**
   * Only the disabled, fault and down bits exist in this stub; Niagara's BStatus also has alarm,
   * stale, overridden and null bits.
   */
  public static final int DISABLED = 0x01;
  public static final int FAULT = 0x02;
  public static final int DOWN = 0x04;

  public static final BStatus ok = new BStatus(0);

  public static BStatus make(int bits) { return bits == 0 ? ok : new BStatus(bits); }

  private BStatus(int bits) { this.bits = bits; }

  public int getBits() { return bits; }

  public boolean isValid() { return bits == 0; }
  public boolean isOk() { return bits == 0; }
  public boolean isDisabled() { return (bits & DISABLED) != 0; }
  public boolean isFault() { return (bits & FAULT) != 0; }
  public boolean isDown() { return (bits & DOWN) != 0; }

  public boolean equals(Object o) { return o instanceof BStatus && ((BStatus)o).bits == bits; }
  public int hashCode() { return bits; }

  public String toString()
  {
    if (bits == 0) return "{ok}";
    StringBuilder s = new StringBuilder("{");
    if (isDisabled()) s.append("disabled,");
    if (isFault()) s.append("fault,");
    if (isDown()) s.append("down,");
    s.setCharAt(s.length() - 1, '}');
    return s.toString();
  }

  private final int bits;
}
