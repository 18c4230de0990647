// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape.layout;

import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.shape.BaseDiagramNode;
import oracle.bm.render.DrawingContext;

/** Stacks a node's child shapes in a column; it draws no overlay. */
public class FixedSizeColumnShapeLayout implements ShapeLayoutManager
{
  private final BaseDiagramNode _node;
  private final InfoMap _constraints;

  public FixedSizeColumnShapeLayout(BaseDiagramNode node, boolean fixedWidth, boolean fixedHeight)
  {
    this(null, node, fixedWidth, fixedHeight);
  }

  public FixedSizeColumnShapeLayout(InfoMap constraints, BaseDiagramNode node,
                                    boolean fixedWidth, boolean fixedHeight)
  {
    _constraints = constraints;
    _node = node;
  }

  public InfoMap getConstraints() { return _constraints; }

  public void drawOverlayShapes(DrawingContext dc)
  {
  }
}
