// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape.layout;

import oracle.bm.diagrammer.shape.BaseDiagramEdge;
import oracle.bm.render.DrawingContext;

/** Places an edge's labels; an edge has no overlay. */
public class BaseEdgeLayoutManager implements ShapeLayoutManager
{
  public BaseEdgeLayoutManager(BaseDiagramEdge edge)
  {
  }

  public void drawOverlayShapes(DrawingContext dc)
  {
  }
}
