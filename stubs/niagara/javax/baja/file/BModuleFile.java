// Stands in for the file a Niagara module ord resolves to: here a resource on the classpath.
package javax.baja.file;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;

public final class BModuleFile
  extends BObject
  implements BIFile
{
  /** The file of the classpath resource at path; FileNotFound when read if there is none. */
  public static BModuleFile make(BOrd ord, String path) { return new BModuleFile(ord, path); }

  private BModuleFile(BOrd ord, String path)
  {
    this.ord = ord;
    this.path = path;
  }

  public InputStream getInputStream()
    throws IOException
  {
    InputStream in = BModuleFile.class.getClassLoader().getResourceAsStream(path);
    if (in == null) throw new FileNotFoundException(ord.toString());
    return in;
  }

  private final BOrd ord;
  private final String path;
}
