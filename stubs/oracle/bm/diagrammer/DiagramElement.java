// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer;

import oracle.bm.data.ElementReference;

public interface DiagramElement
{
  ElementReference getPrimaryElement();
}
