// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape;

import oracle.bm.diagrammer.DiagramElement;

public interface EdgeTargetElement extends DiagramElement
{
  DiagramEdge[] getSrcEdges();
  DiagramEdge[] getDstEdges();
}
