// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.event;

import java.awt.geom.Point2D;

public class DiagramMouseEvent
{
  private final Point2D _point;

  public DiagramMouseEvent(Point2D point) { _point = point; }

  public Point2D getPoint() { return _point; }
}
