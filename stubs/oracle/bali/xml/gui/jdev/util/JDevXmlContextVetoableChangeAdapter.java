// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bali.xml.gui.jdev.util;

import java.beans.PropertyVetoException;

import oracle.bali.xml.gui.jdev.JDevXmlContext;

/** The host calls validate before it writes a new attribute value; a veto keeps the old one. */
public class JDevXmlContextVetoableChangeAdapter
{
  public void validate(JDevXmlContext ctx, org.w3c.dom.Node node, org.w3c.dom.Node parent,
                       String tag, Object oldValue, Object newValue)
    throws PropertyVetoException
  {
  }
}
