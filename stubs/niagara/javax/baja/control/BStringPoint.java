// Stands in for Niagara's javax.baja.control.BStringPoint: a control point of string values.
package javax.baja.control;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStringPoint
  extends BControlPoint
{
  public static final Type TYPE = Sys.loadType(BStringPoint.class);
}
