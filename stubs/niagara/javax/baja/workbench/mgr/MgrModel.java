// Stands in for Niagara's javax.baja.workbench.mgr.MgrModel (no window): the rows of a manager's target and their columns.
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

public abstract class MgrModel
{
  public abstract int getSubscribeDepth();

  public abstract Type[] getIncludeTypes();

  public abstract MgrTypeInfo[] getNewTypes();

  protected abstract MgrColumn[] makeColumns();

  /** The component whose tree the model lists. */
  protected abstract BComponent getTarget();

  /** The columns of makeColumns(), made once and bound to this model. */
  public synchronized MgrColumn[] getColumns()
  {
    if (columns == null)
    {
      columns = makeColumns();
      for (MgrColumn c : columns) c.model = this;
    }
    return columns;
  }

  /** The components below the target, down to the subscribe depth, whose type is an include type (depth first). */
  public BComponent[] getRows()
  {
    List<BComponent> rows = new ArrayList<>();
    collect(getTarget(), 1, rows);
    return rows.toArray(new BComponent[0]);
  }

  private void collect(BComponent parent, int depth, List<BComponent> rows)
  {
    if (depth > getSubscribeDepth()) return;
    for (BComponent c : parent.getChildren(BComponent.class))
    {
      for (Type t : getIncludeTypes())
      {
        if (c.getType().is(t)) { rows.add(c); break; }
      }
      collect(c, depth + 1, rows);
    }
  }

  private MgrColumn[] columns;
}
