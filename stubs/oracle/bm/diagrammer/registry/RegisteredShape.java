// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.registry;

public interface RegisteredShape extends RegisteredElement
{
  boolean isRegisteredNode();
  boolean isRegisteredEdge();
}
