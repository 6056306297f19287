// Stands in for Niagara's javax.baja.xml.XText: the text content of an element.
package javax.baja.xml;

public class XText
{
  public XText(String string) { this.string = string; }

  public String string() { return string; }

  public String toString() { return string; }

  private final String string;
}
