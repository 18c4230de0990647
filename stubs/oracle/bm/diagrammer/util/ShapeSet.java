// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.util;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import oracle.bm.diagrammer.shape.DiagramShape;

public interface ShapeSet
{
  Iterator shapes();
  Iterator shapes(Class type);
  int size();
  int size(Class type);
  ShapeSet copy();
  void addShape(DiagramShape shape);
  void removeShape(DiagramShape shape);
  boolean contains(DiagramShape shape);
  boolean isEmpty();
  Rectangle2D.Float getExtent(Rectangle2D.Float extent);
}
