// Stands in for Niagara's javax.baja.util.Lexicon: a module's localized strings (none are read here).
package javax.baja.util;

public class Lexicon
{
  public static Lexicon make(Class<?> cls) { return new Lexicon(); }

  private Lexicon() {}
}
