// Stands in for Niagara's javax.baja.naming.BOrd: an object's address; only module ords resolve here (to classpath resources).
package javax.baja.naming;

import javax.baja.file.BModuleFile;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;

public final class BOrd
  extends BValue
{
  public static BOrd make(String ord) { return new BOrd(ord); }

  private BOrd(String ord) { this.ord = ord; }

  /** Resolves "module://&lt;module&gt;/&lt;path&gt;" to the file of the classpath resource &lt;path&gt;. */
  public BObject get()
  {
    if (!ord.startsWith("module://")) throw new UnsupportedOperationException("Only module ords resolve here: " + ord);
    String rest = ord.substring("module://".length());
    int slash = rest.indexOf('/');
    if (slash < 0) throw new UnsupportedOperationException("A module ord names no file: " + ord);
    return BModuleFile.make(this, rest.substring(slash + 1));
  }

  public String toString() { return ord; }

  private final String ord;
}
