// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape.layout;

import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.shape.BaseDiagramNode;
import oracle.bm.render.DrawingContext;

/** Stacks a node's child shapes in a column; it draws no overlay. */
public class FixedSizeColumnShapeLayout implements ShapeLayoutManager
{
  public FixedSizeColumnShapeLayout(BaseDiagramNode node, boolean fixedWidth, boolean fixedHeight)
  {
  }

  public FixedSizeColumnShapeLayout(InfoMap constraints, BaseDiagramNode node,
                                    boolean fixedWidth, boolean fixedHeight)
  {
  }

  public void drawOverlayShapes(DrawingContext dc)
  {
  }
}
