// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.ui.shape;

import oracle.bm.util.ui.TriStateCheckBox;

public class ToggleNamespaceTransfer extends NamespaceTransfer
{
  public ToggleNamespaceTransfer(Class namespace, String key, TriStateCheckBox checkBox)
  {
    super(namespace, key, checkBox);
  }
}
