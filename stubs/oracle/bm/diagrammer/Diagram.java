// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer;

import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.util.ShapeSet;

public interface Diagram
{
  AppContext getApplicationContext();
  ShapeSet getContentMap();
  DiagramElement getElementByDrUID(String drUID);
  void setPrimaryElement(ElementReference reference);
}
