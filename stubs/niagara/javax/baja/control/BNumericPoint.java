// Stands in for Niagara's javax.baja.control.BNumericPoint: a control point of numeric values.
package javax.baja.control;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNumericPoint
  extends BControlPoint
{
  public static final Type TYPE = Sys.loadType(BNumericPoint.class);
}
