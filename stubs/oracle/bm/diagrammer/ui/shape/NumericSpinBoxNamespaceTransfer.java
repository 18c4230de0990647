// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.ui.shape;

import oracle.bali.ewt.spinBox.NumericSpinBox;

public class NumericSpinBoxNamespaceTransfer extends NamespaceTransfer
{
  public NumericSpinBoxNamespaceTransfer(Class namespace, String key, NumericSpinBox spinBox)
  {
    super(namespace, key, spinBox);
  }
}
