/*
 * Checks a diagram type's registration, drops onto its diagram, and its preferences panel.
 * FlowRegistration is expected to list its diagram components and map lookup keys to the view,
 * diagram, editor and navigator node classes. DropRegistration accepts only paths ending in ".jsp"
 * and makes a page shape for each, so a mixed drop shows how rejected entries affect counting and
 * placement. Options reads its labels from PrefsTestBundle through a static bundle name that one
 * test points at a missing bundle and then restores.
 */
package oracle.adfdt.controller.diagram.registry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.PageFlowDiagramView;
import oracle.adfdt.controller.diagram.PageFlowFixture;
import oracle.bm.annotation.registry.RCoreDiagramComponent;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.Diagram;
import oracle.bm.diagrammer.DiagramElementContainer;
import oracle.bm.diagrammer.registry.RDefaultDiagramComponent;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.ui.shape.NamespaceTransfer;
import oracle.ide.model.Project;
import oracle.ide.util.Namespace;

import org.junit.Test;

import sample.FlowDiagram;
import sample.FlowEditor;
import sample.FlowModelNode;
import sample.FlowRegistration;
import sample.PageNode;

/** Jobs 21 and 22: registering a diagram type with drops on it, and the preferences panel. */
public class RegistryTest
{
  /** Accepts dropped ".jsp" paths and makes a page shape for each, as the example's diagram does. */
  static class DropRegistration extends FlowRegistration
  {
    protected boolean canBeDroppedOnDiagram(Object droppedElement)
    {
      // Anything whose string form ends with ".jsp" is accepted; the ".txt" entry in the test is
      // not.
      return String.valueOf(droppedElement).endsWith(".jsp");
    }

    protected DiagramShape createShapeFromDroppedElement(Project project, PageFlowDiagram diagram, Object dropped)
    {
      // The shape's element reference takes the dropped string as its id and "Page" as its type.
      return new PageNode(ElementReference.createElementReference(String.valueOf(dropped), "Page"));
    }
  }

  static class Options extends PageFlowOptionsPanel
  {
    /**
     * Static and mutable so a test can name a missing bundle; that test resets it in a finally
     * block so the other tests see the default.
     */
    static String sBundle = PrefsTestBundle.class.getName();

    protected String getPrefResourceBundleName() { return sBundle; }
    protected String getPanelName() { return "PageFlowOptions"; }
  }

  /**
   * Wraps a file path the way a drop delivers it: an ElementReference of type "file" under the
   * "elementReference" property.
   */
  private static InfoMap dropped(String path)
  {
    InfoMap map = new InfoMap();
    map.setProperty("elementReference", ElementReference.createElementReference(path, "file"));
    return map;
  }

  @Test
  public void registrationNamesTheComponentsAndClasses()
  {
    FlowRegistration registration = new FlowRegistration();
    assertTrue(registration.getDiagramComponents().get(0) instanceof RCoreDiagramComponent);
    assertEquals("PAGEFLOWDIAGRAM", registration.getDiagramComponents().get(1).getName());
    assertTrue(registration.getDiagramComponents().get(2) instanceof RDefaultDiagramComponent);
    assertSame(PageFlowDiagramView.class, registration.getComponent("classForInteractionView"));
    assertSame(FlowDiagram.class, registration.getComponent("classForDiagram"));
    assertSame(FlowEditor.class, registration.getComponent("applicationContextForDiagram"));
    assertSame(FlowModelNode.class, registration.getComponent("navigatorNode"));
  }

  @Test
  public void droppedPagesArePlacedInARowAndTheDiagramRefreshes() throws Exception
  {
    final PageFlowFixture flow = new PageFlowFixture();
    DiagramElementContainer target = new DiagramElementContainer()
    {
      public Diagram getDiagram() { return flow.diagram; }
    };
    DropRegistration registration = new DropRegistration();
    InfoMap[] drop = { dropped("a.jsp"), dropped("notes.txt"), dropped("c.jsp") };
    // Three entries with the middle one rejected give 2, but the same kind of list with the
    // rejected entry first gives 0, as does an empty list.
    assertEquals(2, registration.canAcceptList(target, drop, true));
    assertEquals(0, registration.canAcceptList(target, new InfoMap[] { drop[1], drop[0] }, true));
    assertEquals(0, registration.canAcceptList(target, new InfoMap[0], true));

    // With this flag combination the drop adds nothing and returns false.
    assertFalse(registration.dropList(null, target, null, drop, new Point2D.Float(50, 10), true, true, false));
    assertEquals(0, flow.diagram.getShapeSet().size());

    flow.diagram.calls.clear();
    // Only the seventh argument differs from the call above, and here the two accepted pages are
    // added, though the result is still false.
    assertFalse(registration.dropList(null, target, null, drop, new Point2D.Float(50, 10), true, false, false));
    PageFlowFixture.flush();
    assertEquals(2, flow.diagram.getShapeSet().size());
    // Each shape goes at the drop x plus its index times (its default width 32 + 20); the skipped
    // entry counts.
    List<Float> xs = new ArrayList<Float>();
    for (java.util.Iterator it = flow.diagram.getShapeSet().shapes(); it.hasNext();)
      xs.add(((DiagramShape)it.next()).getExtent(new Rectangle2D.Float()).x);
    // Worked numbers: a.jsp at index 0 lands at 50, and c.jsp at index 2 at 50 + 2 × (32 + 20) =
    // 154.
    assertEquals(java.util.Arrays.asList(50f, 154f), xs);
    // The whole drop leads to one diagram call, not one per shape.
    assertEquals(1, flow.diagram.calls.size());
  }

  @Test
  public void optionsPanelBindsLocalizedControlsToTheirKeys()
  {
    Options panel = new Options();
    assertEquals("PageFlowOptions", panel.getName());
    List<String> keys = new ArrayList<String>();
    // Every transfer uses the Namespace class, and their keys come in the same order as the
    // default handler's keys.
    for (NamespaceTransfer transfer : panel.getTransfers())
    {
      assertSame(Namespace.class, transfer.getNamespace());
      keys.add(transfer.getKey());
    }
    assertEquals(java.util.Arrays.asList(new PageFlowOptionsPanel.PanelContentHandler("Page Flow").getKeys()), keys);
    // Index 3 matches "gridSpacing", the fourth default key, so the grid size control is bound to
    // it.
    assertSame(panel.getGridSize(), panel.getTransfers().get(3).getComponent());
    assertEquals(1, panel.getGridSize().getMinimum());
    assertEquals(100, panel.getGridSize().getMaximum());
    // Only the minimum of the list-entries control is checked.
    assertEquals(2, panel.getMaxEntriesShownInList().getMinimum());
    assertEquals(50, panel.getMaxWidth().getMinimum());
    assertEquals(1000, panel.getMaxWidth().getMaximum());
    // Label texts come from PrefsTestBundle, looked up by the panel's resource keys.
    assertEquals("Show Grid", panel.getShowGrid().getText());
    assertEquals("Maximum Width:", panel.getMaxWidthLabel().getText());
    // The width label is tied to its spinner through labelFor.
    assertSame(panel.getMaxWidth(), panel.getMaxWidthLabel().getLabelFor());

    Options.sBundle = "no.such.Bundle";
    try
    {
      // A bundle name that cannot be loaded makes the panel's constructor throw
      // IllegalStateException.
      new Options();
      fail("the caller's bundle is missing");
    }
    catch (IllegalStateException expected)
    {
    }
    finally
    {
      Options.sBundle = PrefsTestBundle.class.getName();
    }
  }

  @Test
  public void panelContentHandlerFallsBackToTheDefaultKeys()
  {
    PageFlowOptionsPanel.PanelContentHandler defaults = new PageFlowOptionsPanel.PanelContentHandler("Page Flow");
    // Eight default keys, in this order, when no keys are given.
    assertArrayEquals(new String[] { "showPageBreaks", "showGrid", "enableGrid", "gridSpacing",
                                     "maxEntriesShownInList", "maxWidth", "layoutStyle", "paperOrientation" },
                      defaults.getKeys());
    assertEquals("displayPreference", defaults.getNamespace());
    assertSame(PageFlowOptionsPanel.class, defaults.getPanelClass());
    String[] own = { "showGrid" };
    assertArrayEquals(own, new PageFlowOptionsPanel.PanelContentHandler(Options.class, own, "ns", "P", true).getKeys());
    // An empty key array falls back to the eight defaults, while a non-empty one is used as given.
    assertEquals(8, new PageFlowOptionsPanel.PanelContentHandler(Options.class, new String[0], "ns", "P", true)
                    .getKeys().length);
  }
}
