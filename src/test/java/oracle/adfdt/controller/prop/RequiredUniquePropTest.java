/*
 * Checks validation of a required "name" attribute that must be unique among its sibling elements.
 * UniqueName supplies the siblings as the child nodes of the parent passed to validate, and reads
 * their "name" attribute. veto returns the veto message, or null when the value passes. The test
 * expects a blank value and another sibling's name to be vetoed, while the element's own current
 * name and an unused name pass.
 */
package oracle.adfdt.controller.prop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.xml.gui.jdev.JDevXmlContext;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Job 30: a required attribute whose value is unique among its siblings. */
public class RequiredUniquePropTest
{
  /** The "name" attribute of the child elements of the parent being edited. */
  static class UniqueName extends RequiredUniqueProp
  {
    /**
     * getSiblings reads this, so setParent has to run first; otherwise mParent is null.
     */
    private Node mParent;

    UniqueName()
    {
      setEmptyAttrException("A name is required");
      setUniqueAttrException("The name is taken");
    }

    protected void setParent(JDevXmlContext ctx, Node parent) { mParent = parent; }

    protected List getSiblings(JDevXmlContext ctx)
    {
      List siblings = new ArrayList();
      // Every child node of the parent, in document order, counts as a sibling.
      for (Node child = mParent.getFirstChild(); child != null; child = child.getNextSibling())
        siblings.add(child);
      return siblings;
    }

    protected Element getElement(Object entry) { return (Element)entry; }
    protected String getAttributeValue(Object entry) { return ((Element)entry).getAttribute("name"); }
  }

  private static String veto(UniqueName prop, Element node, Element parent, String value)
  {
    try
    {
      // The old value is the element's current "name"; the context is null.
      prop.validate(null, node, parent, "name", node.getAttribute("name"), value);
      return null;
    }
    catch (PropertyVetoException e)
    {
      return e.getMessage();
    }
  }

  @Test
  public void emptyAndDuplicateValuesAreVetoed() throws Exception
  {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element flow = doc.createElement("flow");
    Element home = doc.createElement("page");
    home.setAttribute("name", "home");
    Element cart = doc.createElement("page");
    cart.setAttribute("name", "cart");
    flow.appendChild(home);
    flow.appendChild(cart);
    UniqueName prop = new UniqueName();

    // A single space is vetoed as empty, not accepted as a name.
    assertEquals("A name is required", veto(prop, home, flow, " "));
    // "cart" belongs to another sibling, so it is vetoed as taken.
    assertEquals("The name is taken", veto(prop, home, flow, "cart"));
    // Keeping its own name is not a clash, even though home is among the siblings.
    assertEquals(null, veto(prop, home, flow, "home"));
    assertEquals(null, veto(prop, home, flow, "start"));
  }
}
