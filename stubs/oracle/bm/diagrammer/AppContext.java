// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer;

import oracle.bm.data.ElementReference;
import oracle.ide.model.Project;

public interface AppContext
{
  Project getProject();

  /** Hook: the element a reference names, which the editor looks up in its model. */
  default Object resolveElementReference(ElementReference reference)
  {
    return null;
  }
}
