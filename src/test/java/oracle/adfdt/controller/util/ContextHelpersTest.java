/*
 * Tests CommonUtils helpers that work on XML nodes and IDE contexts. They cover marking a
 * composite dirty so observers hear it once, and running a node's customizeNode action on the
 * selected DOM element with no read lock left held. They also cover showing an error dialog and
 * adding run and debug menu items for the page selected in a page-flow diagram. The second test
 * relies on the static Debugger, which must be set for any items to appear, and sets it back to
 * null so later tests start without one.
 */
package oracle.adfdt.controller.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdt.controller.diagram.PageFlowFixture;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.Selection;
import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.model.Attributes;
import oracle.ide.model.Element;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.ide.runner.Debugger;

import org.junit.Test;

/** Jobs 28 and 29: XML node helpers and running the selected page. */
public class ContextHelpersTest
{
  @Test
  public void markDirtyCustomizeAndShowException() throws Exception
  {
    XMLSourceNode node = new XMLSourceNode();
    final List<Object> old = new ArrayList<Object>();
    node.attach(new Observer()
    {
      public void update(Object observed, UpdateMessage change) { old.add(change.getData()); }
    });
    // Marking dirty twice notifies observers only once, because the second call finds the flag
    // already set. The message data is the attributes as they were before the change, with
    // DIRTY_COMPOSITE not yet set.
    CommonUtils.markCompositeDirty(node, true);
    CommonUtils.markCompositeDirty(node, true);
    assertTrue(node.getAttributes().isSet(ElementAttributes.DIRTY_COMPOSITE));
    assertEquals(1, old.size());
    assertFalse(((Attributes)old.get(0)).isSet(ElementAttributes.DIRTY_COMPOSITE));

    final List<Object> customized = new ArrayList<Object>();
    JDevXmlContext xml = node.getXmlContext(null);
    // customize looks up the action registered under the name customizeNode in the node's XML
    // context.
    xml.putAction("customizeNode", new AbstractAction()
    {
      public void actionPerformed(ActionEvent e) { customized.add(e.getSource()); }
    });
    Context context = Context.newIdeContext(node);
    // The model has no selection yet, so customize runs nothing.
    CommonUtils.customize(context);
    assertEquals(0, customized.size());
    Selection selection = new Selection();
    org.w3c.dom.Element page =
      DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("page");
    selection.add(page);
    xml.getModel().setSelection(selection);
    // With a selection, the action runs once with the first selected DOM element as its event
    // source. A read lock count of 0 shows that customize releases any lock it took.
    CommonUtils.customize(context);
    assertEquals(1, customized.size());
    assertSame(page, customized.get(0));
    assertEquals(0, xml.getModel().getReadLockCount());
    try
    {
      // A null context is refused with IllegalArgumentException.
      CommonUtils.customize(null);
      fail("a null context is refused");
    }
    catch (IllegalArgumentException expected)
    {
    }

    // showException does not return until its dialog is closed. The helper thread closes the
    // dialog, and join waits for that thread so nothing is left open when the test ends.
    Thread closer = PageFlowFixture.closeTheDialog();
    CommonUtils.showException(new IllegalStateException("broken"));
    closer.join();
  }

  @Test
  public void runTheSelectedPage() throws Exception
  {
    PageFlowFixture flow = new PageFlowFixture();
    flow.build("home");
    Context context = new Context();
    // The selection is the flow's model node; which page is run is decided by the shape selected
    // in the diagram.
    context.setSelection(new Element[] { flow.modelNode() });
    ContextMenu menu = new ContextMenu();
    // With no debugger set, no items are added.
    Debugger.setDebugger(null);
    CommonUtils.addRunAndDebugToContextMenu(menu, context);
    assertEquals(0, menu.getItems().size());

    Debugger debugger = new Debugger();
    Debugger.setDebugger(debugger);
    flow.diagram.setSelectedElement(flow.shape("home"));
    CommonUtils.addRunAndDebugToContextMenu(menu, context);
    // Two items are added. The debugger's last context has one RunDocument as both its node and
    // its first selected element.
    assertEquals(2, menu.getItems().size());
    RunDocument run = (RunDocument)debugger.getLastContext().getNode();
    assertSame(run, debugger.getLastContext().getSelection()[0]);
    // For the page home, the browseable path is home.jsp, the short label adds a leading '/', and
    // the URL is http: followed by that label.
    assertEquals("home.jsp", run.getBrowseablePath());
    assertEquals("/home.jsp", run.getShortLabel());
    assertEquals("http:/home.jsp", run.getURL().toString());

    flow.diagram.setSelectedElement(null);
    CommonUtils.addRunAndDebugToContextMenu(menu, context);
    // With no shape selected, the page path falls back to "unknown".
    assertEquals("unknown", ((RunDocument)debugger.getLastContext().getNode()).getBrowseablePath());
    // The debugger is static, so it is cleared here to keep it from leaking into other tests.
    Debugger.setDebugger(null);
  }
}
