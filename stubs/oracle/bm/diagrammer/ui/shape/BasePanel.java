// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.ui.shape;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class BasePanel extends JPanel
{
  private final List<NamespaceTransfer> _transfers = new ArrayList<NamespaceTransfer>();

  public BasePanel()
  {
  }

  public void registerTransfer(NamespaceTransfer transfer) { _transfers.add(transfer); }
  public List<NamespaceTransfer> getTransfers() { return _transfers; }
}
