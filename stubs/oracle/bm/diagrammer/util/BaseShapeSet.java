// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.util;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.bm.diagrammer.shape.DiagramShape;

/** Shapes in the order they were added. */
public class BaseShapeSet implements ShapeSet
{
  private final Set<DiagramShape> _shapes = new LinkedHashSet<DiagramShape>();

  public Iterator shapes() { return new ArrayList<DiagramShape>(_shapes).iterator(); }

  public Iterator shapes(Class type)
  {
    List<DiagramShape> list = new ArrayList<DiagramShape>();
    for (DiagramShape shape : _shapes)
      if (type.isInstance(shape))
        list.add(shape);
    return list.iterator();
  }

  public int size() { return _shapes.size(); }

  public int size(Class type)
  {
    int count = 0;
    for (Iterator it = shapes(type); it.hasNext(); it.next())
      count++;
    return count;
  }

  public ShapeSet copy()
  {
    BaseShapeSet copy = new BaseShapeSet();
    copy._shapes.addAll(_shapes);
    return copy;
  }

  public void addShape(DiagramShape shape) { _shapes.add(shape); }
  public void removeShape(DiagramShape shape) { _shapes.remove(shape); }
  public boolean contains(DiagramShape shape) { return _shapes.contains(shape); }
  public boolean isEmpty() { return _shapes.isEmpty(); }

  /** The union of the shapes' extents; an empty set gives an empty rectangle at 0,0. */
  public Rectangle2D.Float getExtent(Rectangle2D.Float extent)
  {
    Rectangle2D.Float union = null;
    for (DiagramShape shape : _shapes)
    {
      Rectangle2D.Float r = shape.getExtent(new Rectangle2D.Float());
      if (union == null)
        union = r;
      else
        Rectangle2D.union(union, r, union);
    }
    if (union == null)
      union = new Rectangle2D.Float();
    extent.setRect(union);
    return extent;
  }
}
