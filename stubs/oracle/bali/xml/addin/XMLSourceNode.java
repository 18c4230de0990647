// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bali.xml.addin;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;

public class XMLSourceNode extends TextNode
{
  private JDevXmlContext _xmlContext;

  /** The node's XML editing context, made on first use. */
  public synchronized JDevXmlContext getXmlContext(Project project)
  {
    if (_xmlContext == null)
      _xmlContext = new JDevXmlContext(this);
    return _xmlContext;
  }
}
