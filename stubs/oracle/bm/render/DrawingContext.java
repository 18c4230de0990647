// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.render;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

/** Draws on a Graphics2D when one is given, and keeps what it drew. */
public class DrawingContext
{
  private final Graphics2D _graphics;
  private Color _lineColor = Color.BLACK;
  private java.awt.Stroke _stroke = new BasicStroke();
  private final List<Shape> _drawn = new ArrayList<Shape>();
  private final List<Color> _fills = new ArrayList<Color>();

  public DrawingContext()
  {
    this(null);
  }

  public DrawingContext(Graphics2D graphics)
  {
    _graphics = graphics;
  }

  public Color getLineColor() { return _lineColor; }
  public void setLineColor(Color color) { _lineColor = color; }
  public java.awt.Stroke getStroke() { return _stroke; }
  public void setStroke(java.awt.Stroke stroke) { _stroke = stroke; }

  public void draw(Shape shape)
  {
    _drawn.add(shape);
    if (_graphics != null)
    {
      _graphics.setColor(_lineColor);
      _graphics.setStroke(_stroke);
      _graphics.draw(shape);
    }
  }

  /** Fills the shape with the colour, and keeps the colour. */
  public void fill(Shape shape, Color color)
  {
    _fills.add(color);
    if (_graphics != null)
    {
      _graphics.setColor(color);
      _graphics.fill(shape);
    }
  }

  public List<Shape> getDrawnShapes() { return _drawn; }
  public List<Color> getFillColors() { return _fills; }
}
