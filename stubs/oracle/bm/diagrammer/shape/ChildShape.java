// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape;

import java.awt.geom.Rectangle2D;

import oracle.bm.diagrammer.Diagram;

/** A part of a node or edge, such as its icon; it lies within its parent's bounds. */
public class ChildShape extends BaseDiagramShape
{
  private final BaseDiagramShape _parent;

  public ChildShape(BaseDiagramShape parent)
  {
    super(parent.getPrimaryElement());
    _parent = parent;
  }

  public Diagram getDiagram() { return _parent.getDiagram(); }
  public Rectangle2D.Float getExtent(Rectangle2D.Float extent) { return _parent.getExtent(extent); }
}
