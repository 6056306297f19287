// Stands in for Niagara's javax.baja.xml.XParser: parses one XML document from a stream with the JDK's StAX, reading no byte past the root's end.
package javax.baja.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class XParser
{
  public static XParser make(InputStream in) { return new XParser(in); }

  private XParser(InputStream in) { this.in = in; }

  /** Parses the document and closes the stream. */
  public XElem parse() throws IOException { return parse(true); }

  /**
   * Parses the document; closes the stream when close is true. Returns null when the stream
   * ends before any markup.
   */
  public XElem parse(boolean close)
    throws IOException
  {
    try
    {
      byte[] doc = readDocument();
      return doc == null ? null : build(doc);
    }
    finally
    {
      if (close) in.close();
    }
  }

  /**
   * Reads byte by byte up to the end of the root element (a StAX reader would buffer ahead),
   * tracking the element depth over tags, comments, processing instructions and CDATA.
   */
  private byte[] readDocument()
    throws IOException
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    int depth = 0;
    int c = in.read();
    while (c >= 0 && c != '<') c = in.read();   // nothing before the first markup is kept
    if (c < 0) return null;
    while (true)
    {
      if (c < 0) throw new XException("Unexpected end of stream in XML document");
      buf.write(c);
      if (c == '<')
      {
        int n = next(buf);
        if (n == '?') readUntil(buf, "?>");
        else if (n == '!')
        {
          int n2 = next(buf);
          if (n2 == '-') { next(buf); readUntil(buf, "-->"); }
          else if (n2 == '[') readUntil(buf, "]]>");
          else readUntil(buf, ">");
        }
        else if (n == '/')
        {
          readUntil(buf, ">");
          if (--depth == 0) return buf.toByteArray();
        }
        else
        {
          int last = readTag(buf);
          if (last != '/') depth++;
          else if (depth == 0) return buf.toByteArray();
        }
      }
      c = in.read();
    }
  }

  private int next(ByteArrayOutputStream buf)
    throws IOException
  {
    int c = in.read();
    if (c < 0) throw new XException("Unexpected end of stream in XML document");
    buf.write(c);
    return c;
  }

  private void readUntil(ByteArrayOutputStream buf, String end)
    throws IOException
  {
    StringBuilder tail = new StringBuilder();
    while (tail.length() < end.length() || !tail.toString().equals(end))
    {
      tail.append((char)next(buf));
      if (tail.length() > end.length()) tail.deleteCharAt(0);
    }
  }

  /** Reads the rest of a start tag, skipping quoted attribute values; returns the byte before '>'. */
  private int readTag(ByteArrayOutputStream buf)
    throws IOException
  {
    int quote = 0;
    int last = 0;
    while (true)
    {
      int c = next(buf);
      if (quote != 0) { if (c == quote) quote = 0; }
      else if (c == '"' || c == '\'') quote = c;
      else if (c == '>') return last;
      last = c;
    }
  }

  /** Builds the element tree from the document's bytes; text of whitespace only is dropped. */
  private static XElem build(byte[] doc)
  {
    try
    {
      XMLInputFactory f = XMLInputFactory.newInstance();
      f.setProperty(XMLInputFactory.IS_COALESCING, true);
      f.setProperty(XMLInputFactory.SUPPORT_DTD, false);
      XMLStreamReader r = f.createXMLStreamReader(new ByteArrayInputStream(doc));
      Deque<XElem> stack = new ArrayDeque<>();
      XElem root = null;
      while (r.hasNext())
      {
        switch (r.next())
        {
          case XMLStreamConstants.START_ELEMENT:
            XElem e = new XElem(r.getLocalName());
            for (int i = 0; i < r.getAttributeCount(); i++) e.setAttr(r.getAttributeLocalName(i), r.getAttributeValue(i));
            if (stack.isEmpty()) root = e;
            else stack.peek().addContent(e);
            stack.push(e);
            break;
          case XMLStreamConstants.END_ELEMENT:
            stack.pop();
            break;
          case XMLStreamConstants.CHARACTERS:
          case XMLStreamConstants.CDATA:
            if (!stack.isEmpty() && !r.getText().isBlank()) stack.peek().addContent(new XText(r.getText()));
            break;
          default:
        }
      }
      r.close();
      return root;
    }
    catch (XMLStreamException e)
    {
      throw new XException(e.getMessage(), e);
    }
  }

  private final InputStream in;
}
