// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.ui.shape;

import javax.swing.JComboBox;

public class ComboIndexNamespaceTransfer extends NamespaceTransfer
{
  public ComboIndexNamespaceTransfer(Class namespace, String key, JComboBox combo)
  {
    super(namespace, key, combo);
  }
}
