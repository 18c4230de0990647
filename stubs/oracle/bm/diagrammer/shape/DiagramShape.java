// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape;

import java.awt.geom.Rectangle2D;

import oracle.bm.diagrammer.Diagram;
import oracle.bm.diagrammer.DiagramElement;

public interface DiagramShape extends DiagramElement
{
  String getName();
  Diagram getDiagram();
  void setDocument(Diagram diagram);
  void notifyChange() throws Exception;
  void setVisible(boolean visible);
  Object getDisplayProperty(String name);
  void setDisplayProperty(String name, Object value);
  Rectangle2D.Float getExtent(Rectangle2D.Float extent);
  void adjustOffset(float x, float y);
}
