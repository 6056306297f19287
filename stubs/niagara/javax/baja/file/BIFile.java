// Stands in for Niagara's javax.baja.file.BIFile: a file whose content can be read.
package javax.baja.file;

import java.io.IOException;
import java.io.InputStream;

public interface BIFile
{
  InputStream getInputStream() throws IOException;
}
