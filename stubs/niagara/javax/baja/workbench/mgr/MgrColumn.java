// Stands in for Niagara's javax.baja.workbench.mgr.MgrColumn (no window): a column that gives its value for a row.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

public abstract class MgrColumn
{
  /** The column's title: the property name, or "Path", "Name", ... */
  public abstract String getName();

  /** The column's value for the row. */
  public abstract Object get(BComponent row);

  /** The model whose getColumns() made this column. */
  protected MgrModel getModel() { return model; }

  MgrModel model;

  /** The slot path of the row below the model's target, as "folder/server". */
  public static class Path
    extends MgrColumn
  {
    public Path(int flags) {}

    public String getName() { return "Path"; }

    public Object get(BComponent row)
    {
      BComplex target = getModel().getTarget();
      StringBuilder sb = new StringBuilder(row.getName());
      for (BComplex c = row.getParent(); c != null && c != target; c = c.getParent()) sb.insert(0, c.getName() + "/");
      return sb.toString();
    }
  }

  /** The row's slot name. */
  public static class Name
    extends MgrColumn
  {
    public Name() {}

    public String getName() { return "Name"; }

    public Object get(BComponent row) { return row.getName(); }
  }

  /** A property of the row. */
  public static class Prop
    extends MgrColumn
  {
    public Prop(Property prop) { this.prop = prop; }

    public Prop(Property prop, int flags) { this(prop); }

    public String getName() { return prop.getName(); }

    public Object get(BComponent row) { return row.get(prop); }

    private final Property prop;
  }

  /** A property reached through properties of the row: row.get(p0).get(p1)... */
  public static class PropPath
    extends MgrColumn
  {
    public PropPath(Property[] path) { this.path = path; }

    public PropPath(Property[] path, int flags) { this(path); }

    /** The last property's name. */
    public String getName() { return path[path.length - 1].getName(); }

    public Object get(BComponent row)
    {
      BValue v = row;
      for (Property p : path)
      {
        if (!(v instanceof BComplex)) return null;
        v = ((BComplex)v).get(p);
      }
      return v;
    }

    private final Property[] path;
  }
}
