// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape.layout;

import oracle.bm.render.DrawingContext;

public interface ShapeLayoutManager
{
  void drawOverlayShapes(DrawingContext dc);
}
