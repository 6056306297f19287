// Stands in for Niagara's javax.baja.xml.XWriter: a Writer that writes UTF-8 and escapes XML text.
package javax.baja.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class XWriter
  extends Writer
{
  public XWriter(OutputStream out)
  {
    this.out = new OutputStreamWriter(out, StandardCharsets.UTF_8);
  }

  /** Writes the string with &amp;, &lt;, &gt; and &quot; escaped. */
  public XWriter safe(String s)
    throws IOException
  {
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': out.write("&amp;"); break;
        case '<': out.write("&lt;"); break;
        case '>': out.write("&gt;"); break;
        case '"': out.write("&quot;"); break;
        default: out.write(c);
      }
    }
    return this;
  }

  public void write(char[] buf, int off, int len) throws IOException { out.write(buf, off, len); }

  public void flush() throws IOException { out.flush(); }

  public void close() throws IOException { out.close(); }

  private final Writer out;
}
