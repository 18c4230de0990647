// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/** Logical to device coordinates: device = logical * scale + offset. */
public class Transform
{
  private float _scale = 1f;
  private float _offsetX;
  private float _offsetY;

  public void set(float scale, float offsetX, float offsetY)
  {
    _scale = scale;
    _offsetX = offsetX;
    _offsetY = offsetY;
  }

  public void LPtoDP(Point2D.Float p)
  {
    p.x = p.x * _scale + _offsetX;
    p.y = p.y * _scale + _offsetY;
  }

  public void LPtoDP(Rectangle2D.Float r)
  {
    r.x = r.x * _scale + _offsetX;
    r.y = r.y * _scale + _offsetY;
    r.width *= _scale;
    r.height *= _scale;
  }

  public void DPtoLP(Point2D.Float p)
  {
    p.x = (p.x - _offsetX) / _scale;
    p.y = (p.y - _offsetY) / _scale;
  }
}
