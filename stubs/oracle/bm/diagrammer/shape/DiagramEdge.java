// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape;

public interface DiagramEdge extends DiagramShape
{
  EdgeTargetElement getSrcNode();
  EdgeTargetElement getDstNode();
}
