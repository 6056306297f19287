// Stands in for Niagara's javax.baja.xml.XElem: an element with attributes and content (elements and text).
package javax.baja.xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XElem
{
  public XElem(String name) { this.name = name; }

  public String name() { return name; }

  /** The value of the attribute, or null when there is none. */
  public String get(String attr) { return attrs.get(attr); }

  /** The attribute as a long; XException when it is missing or not a number. */
  public long getl(String attr)
  {
    String v = get(attr);
    if (v == null) throw new XException("Missing attribute '" + attr + "' on <" + name + ">");
    try
    {
      return Long.parseLong(v.trim());
    }
    catch (NumberFormatException e)
    {
      throw new XException("Attribute '" + attr + "' on <" + name + "> is not a long: " + v, e);
    }
  }

  /** The first child element of that name, or null. */
  public XElem elem(String name)
  {
    for (Object o : content) if (o instanceof XElem && ((XElem)o).name.equals(name)) return (XElem)o;
    return null;
  }

  /** The child elements of that name. */
  public XElem[] elems(String name)
  {
    List<XElem> list = new ArrayList<>();
    for (Object o : content) if (o instanceof XElem && ((XElem)o).name.equals(name)) list.add((XElem)o);
    return list.toArray(new XElem[0]);
  }

  /** The first text content, or null. */
  public XText text()
  {
    for (Object o : content) if (o instanceof XText) return (XText)o;
    return null;
  }

  void setAttr(String attr, String value) { attrs.put(attr, value); }

  void addContent(Object child) { content.add(child); }

  /** Writes the element as XML, indented by the given number of spaces, its child elements on lines of their own. */
  public void write(XWriter out, int indent)
    throws IOException
  {
    out.write(" ".repeat(indent));
    out.write("<" + name);
    for (Map.Entry<String, String> a : attrs.entrySet())
    {
      out.write(" " + a.getKey() + "=\"");
      out.safe(a.getValue());
      out.write("\"");
    }
    if (content.isEmpty())
    {
      out.write("/>\n");
      return;
    }
    out.write(">");
    boolean nested = false;
    for (Object o : content)
    {
      if (o instanceof XText)
      {
        out.safe(((XText)o).string());
      }
      else
      {
        if (!nested) out.write("\n");
        nested = true;
        ((XElem)o).write(out, indent + 2);
      }
    }
    if (nested) out.write(" ".repeat(indent));
    out.write("</" + name + ">\n");
  }

  private final String name;
  private final Map<String, String> attrs = new LinkedHashMap<>();
  private final List<Object> content = new ArrayList<>();
}
