// Stands in for Niagara's javax.baja.file.FileUtil: file helpers.
package javax.baja.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtil
{
  public static void delete(File f) throws IOException { Files.delete(f.toPath()); }
}
