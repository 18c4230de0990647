// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape.layout;

import java.awt.geom.Rectangle2D;

import oracle.bm.diagrammer.shape.BaseDiagramNode;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.render.DrawingContext;

/** Wraps a layout and draws a warning image at one corner of the associated shape. */
public class ValidationShapeLayout implements ShapeLayoutManager
{
  private final BaseDiagramNode _node;
  private final ShapeLayoutManager _inner;
  private final String _image;
  private final String _position;
  private DiagramShape _associated;

  public ValidationShapeLayout(BaseDiagramNode node, ShapeLayoutManager inner, String image,
                               String imageType, String position)
  {
    _node = node;
    _inner = inner;
    _image = image;
    _position = position;
  }

  public String getImage() { return _image; }
  public String getPosition() { return _position; }
  public DiagramShape getAssociatedShape() { return _associated; }
  public void setAssociatedShape(DiagramShape shape) { _associated = shape; }

  public void drawOverlayShapes(DrawingContext dc)
  {
    _inner.drawOverlayShapes(dc);
    DiagramShape anchor = _associated != null ? _associated : _node;
    Rectangle2D.Float r = anchor.getExtent(new Rectangle2D.Float());
    dc.draw(new Rectangle2D.Float(r.x, r.y + r.height - 8, 8, 8));
  }
}
