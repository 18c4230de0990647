// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.composite;

import oracle.ide.model.Node;
import oracle.ide.model.UpdateMessage;

public class CompositeFileElementRegistry
{
  /** Tells the node's observers that its composite state changed. */
  public static void fireCompositeStateChanged(Node node)
  {
    node.notifyObservers(node, new UpdateMessage(UpdateMessage.COMPOSITE_STATE_CHANGED));
  }
}
