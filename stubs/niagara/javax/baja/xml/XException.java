// Stands in for Niagara's javax.baja.xml.XException: an unchecked error in XML parsing or reading.
package javax.baja.xml;

public class XException
  extends RuntimeException
{
  public XException(String msg) { super(msg); }

  public XException(String msg, Throwable cause) { super(msg, cause); }
}
