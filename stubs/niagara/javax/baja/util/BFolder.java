// Stands in for Niagara's javax.baja.util.BFolder: a plain component that holds other components.
package javax.baja.util;

import javax.baja.sys.BComponent;

public class BFolder
  extends BComponent
{
}
