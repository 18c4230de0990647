// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.baseactivitymodel.extension;

import oracle.bm.diagrammer.shape.BaseDiagramNode;

public interface IExtension
{
  void createSymbolicShapes(BaseDiagramNode node);
}
