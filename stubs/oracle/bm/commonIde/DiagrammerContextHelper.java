// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.commonIde;

import oracle.bm.commonIde.node.DiagramNode;
import oracle.ide.Context;

public class DiagrammerContextHelper
{
  /** Makes the diagram node the context's node. */
  public static void setDiagramNode(Context context, DiagramNode node)
  {
    context.setNode(node);
  }
}
