// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.annotation.registry;

import oracle.bm.diagrammer.registry.RBaseDiagramComponent;

public class RCoreDiagramComponent extends RBaseDiagramComponent
{
  public RCoreDiagramComponent()
  {
    super("CORE", false);
  }
}
