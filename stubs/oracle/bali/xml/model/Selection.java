// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.List;

public class Selection
{
  private final List<org.w3c.dom.Node> _nodes = new ArrayList<org.w3c.dom.Node>();

  public org.w3c.dom.Node getFirstSelectedNode() { return _nodes.isEmpty() ? null : _nodes.get(0); }
  public void add(org.w3c.dom.Node node) { _nodes.add(node); }
}
