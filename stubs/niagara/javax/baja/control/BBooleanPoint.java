// Stands in for Niagara's javax.baja.control.BBooleanPoint: a control point of boolean values.
package javax.baja.control;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBooleanPoint
  extends BControlPoint
{
  public static final Type TYPE = Sys.loadType(BBooleanPoint.class);
}
