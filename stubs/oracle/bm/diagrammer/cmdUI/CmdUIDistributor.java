// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.cmdUI;

import oracle.bm.diagrammer.DiagramView;

public interface CmdUIDistributor
{
  void registerInterest(CmdUIReceiver receiver, int cmdId, DiagramView view, CmdUIDelegate delegate);
}
