/*
 * Checks page flow nodes and page links on a fixture diagram holding pages "home" and "cart" and
 * the link between them. Node tests cover the layout and warning icon, the stored ready state, how
 * notifyChange pushes a model change to the name, image and edge labels, the start flag, edge
 * removal, and recovery after a failed notification. The unready page test checks the warning
 * overlay layout and drawing, and the thumbnail test checks that drawing state is put back. Link
 * tests cover naming, tooltip, inclusion and listening to diagram loads until the diagram closes.
 */
package oracle.adfdt.controller.diagram.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.adfdt.controller.PageFlowConstants;
import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.PageFlowFixture;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.data.InfoTuple;
import oracle.bm.diagrammer.shape.BaseDiagramShape;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.shape.layout.FixedSizeColumnShapeLayout;
import oracle.bm.diagrammer.shape.layout.ValidationShapeLayout;
import oracle.bm.diagrammer.util.ViewContext;
import oracle.bm.render.DrawingContext;

import org.junit.Test;

import sample.FlowLink;
import sample.PageComponent;
import sample.PageImpl;
import sample.PageNode;

/** Jobs 17 and 18: the page flow node and the page link, on the example's diagram. */
public class ShapesTest
{
  /**
   * A link's id joins the source and target page names with the constant separator.
   */
  private static final String HOME_TO_CART = "home" + PageFlowConstants.PAGELINK_ID_TOKEN_SEPARATOR + "cart";

  /** A page whose model is not ready to be shown yet. */
  public static class UnreadyPageImpl extends PageImpl
  {
    /**
     * Never ready, so a node for this page is laid out with the warning overlay.
     */
    public boolean isReady() { return false; }
  }

  private final PageFlowFixture mFlow;

  public ShapesTest() throws Exception
  {
    // Built in the constructor; JUnit 4 makes a new instance per test method, so each test gets a
    // fresh two-page diagram.
    mFlow = new PageFlowFixture();
    mFlow.build("home", "cart");
  }

  private BasePageFlowNode node(String name)
  {
    return (BasePageFlowNode)mFlow.shape(name);
  }

  @Test
  public void pageFlowNodeShapesStateAndNotifications() throws Exception
  {
    BasePageFlowNode home = node("home");
    // The home page is laid out as a fixed-size column, with no overlay.
    assertTrue(home.getLayoutManager() instanceof FixedSizeColumnShapeLayout);
    DiagramShape icon = home.getShape(BasePageFlowNode.s_SHAPE_MYICON);
    DiagramShape name = home.getShape("nameOfShape");
    assertEquals("/oracle/adfdt/controller/images/warning.svg",
                 ((InfoTuple)icon.getDisplayProperty("image")).getElementReference().getReferenceID());

    home.storeGraphicalData();
    // Storing graphical data records the ready state as the string "false" for this page.
    assertEquals("false", home.getDisplayData().getProperty(PageFlowConstants.s_READY_STATE));

    // A change reaches the name, the image and the edges.
    ModelComponent mc = home.getModelComponent();
    mc.getModelComponentImpl().setLabel("Welcome");
    // The label changes on the implementation, the image is cleared and the link's label is shown,
    // so one notifyChange must fix all three.
    icon.setDisplayProperty("image", null);
    DiagramShape linkLabel = ((BaseDiagramShape)mFlow.shape(HOME_TO_CART)).getShape("srcWithershins");
    linkLabel.setVisible(true);
    home.notifyChange();
    assertEquals("Welcome", ((InfoTuple)name.getDisplayProperty("textShape")).getText());
    assertNotNull(icon.getDisplayProperty("image"));
    assertFalse(((BaseDiagramShape)linkLabel).isVisible());

    home.setStart(Boolean.TRUE);
    // setStart writes through to the PageComponent, and the node reads it back from there.
    assertEquals(Boolean.TRUE, ((PageComponent)mc).getStart());
    assertEquals(Boolean.TRUE, home.getStart());

    // A removed edge leaves no null behind.
    assertEquals(1, home.getEdges().length);
    mFlow.diagram.removeShape(mFlow.shape(HOME_TO_CART), true);
    // Removing the link shape shrinks the edge array to zero rather than leaving a null slot.
    assertEquals(0, home.getEdges().length);

    // A notification that fails part-way leaves the next one free to sync the id.
    final boolean[] failing = { true };
    // A second node on the same model component whose internal notification throws while the flag
    // is set.
    PageNode other = new PageNode(ElementReference.createElementReference("other", mc.getShortLabel()))
    {
      protected void notifyChangeInternal() throws Exception
      {
        if (failing[0])
          throw new Exception("broken");
      }
    };
    other.setModelComponent(mc);
    mFlow.diagram.addShape(other, true, true);
    try
    {
      // The exception from notifyChangeInternal propagates out of notifyChange.
      other.notifyChange();
      fail("the notification failed");
    }
    catch (Exception expected)
    {
    }
    failing[0] = false;
    mc.setId("homepage");
    other.notifyChange();
    // After the failure, the next notification still syncs the primary element id to the
    // component's new id.
    assertEquals("homepage", other.getPrimaryElement().getReferenceID());
  }

  @Test
  public void anUnreadyPageShowsTheWarningOverlayUntilItsStoredStateSaysReady() throws Exception
  {
    PageComponent page = new PageComponent();
    // The unready implementation is set before the component is added, so the node is created for
    // an unready page.
    page.setModelComponentImpl(new UnreadyPageImpl());
    page.getModelComponentImpl().setId("draft");
    mFlow.model.addComponent(page);
    // Flushed so the node shape for the new component exists before it is looked up.
    PageFlowFixture.flush();

    BasePageFlowNode draft = node("draft");
    ValidationShapeLayout layout = (ValidationShapeLayout)draft.getLayoutManager();
    // The overlay image is the diagram class name, a colon and the icon path, shown at the
    // southwest corner of the icon shape.
    assertEquals("oracle.adfdt.controller.diagram.PageFlowDiagram:/oracle/adfdt/controller/images/warning.svg",
                 layout.getImage());
    assertEquals("southwest", layout.getPosition());
    assertSame(draft.getShape(BasePageFlowNode.s_SHAPE_MYICON), layout.getAssociatedShape());
    DrawingContext dc = new DrawingContext();
    draft.draw(dc, new ViewContext());
    // Drawing the unready node records two shapes.
    assertEquals(2, dc.getDrawnShapes().size());

    // A node restored with a stored ready state lays out without the overlay.
    InfoMap stored = draft.toInfoMap();
    draft.getDisplayData().setProperty(PageFlowConstants.s_READY_STATE, "true");
    PageNode restored = new PageNode(stored);
    restored.setModelComponent(page);
    mFlow.diagram.addShape(restored, false, true);
    assertTrue(restored.getLayoutManager() instanceof FixedSizeColumnShapeLayout);
  }

  @Test
  public void thumbnailAndHighlightRestoreTheDrawingState()
  {
    PageNode red = new PageNode(ElementReference.createElementReference("red", "Page"))
    {
      protected Color getThumbnailFillColor() { return Color.RED; }
    };
    Color fill = red.getFillColor();
    DrawingContext dc = new DrawingContext();
    // The thumbnail is filled with the overridden color, and the node's own fill color is put back
    // afterwards.
    red.drawAsThumbnail(dc);
    assertEquals(Arrays.asList(Color.RED), dc.getFillColors());
    assertEquals(fill, red.getFillColor());

    BasicStroke stroke = (BasicStroke)dc.getStroke();
    red.drawSimpleHighlight(dc);
    assertEquals(1, dc.getDrawnShapes().size());
    // Highlighting draws one shape in black and leaves the context's stroke as it was.
    assertSame(stroke, dc.getStroke());
    assertEquals(Color.BLACK, dc.getLineColor());
    red.setNodeState("expanded");
    red.drawSimpleHighlight(dc);
    // In the "expanded" state no further highlight is drawn, so the count in the context stays at
    // 1.
    assertEquals(1, dc.getDrawnShapes().size());
  }

  @Test
  public void pageLinkNameTooltipInclusionAndArrowhead() throws Exception
  {
    PageLink link = (PageLink)mFlow.shape(HOME_TO_CART);
    assertEquals(0x30000001, ((FlowLink)link).getPathRef().getLastGlyph().getStyle());
    // The tooltip names the target page.
    assertEquals("Link to cart", link.getToolTipText(null, false));

    link.setName("checkout");
    assertEquals("checkout", link.getName());
    // Renaming the link renames its model component, so the model finds it under the new name.
    assertSame(link.getModelComponent(), mFlow.model.getComponent("checkout"));
    link.storeGraphicalData();
    assertEquals("checkout", link.getDisplayData().getProperty(PageFlowConstants.s_ELEMENTS_NAME));
    link.notifyChange();
    assertEquals("checkout", link.getPrimaryElement().getReferenceID());
    // After notifyChange the primary element id follows the new name and the link's label shape is
    // hidden.
    assertFalse(((BaseDiagramShape)link.getShape("srcWithershins")).isVisible());

    link.setIncluded(false);
    // Excluding the link hides its model component.
    assertFalse(link.getModelComponent().isVisible());
    link.setIncluded(true);
    assertTrue(link.isIncluded());

    FlowLink detached = new FlowLink(ElementReference.createElementReference("gone", "PageLink"), null, null);
    // A link with no ends has an empty tooltip and is not included.
    assertEquals("", detached.getToolTipText(null, false));
    assertFalse(detached.isIncluded());
  }

  @Test
  public void aLinkListensToItsDiagramUntilItCloses() throws Exception
  {
    final List<String> heard = new ArrayList<String>();
    // Restored from the saved data of the existing link; the override records each diagramLoaded
    // call.
    FlowLink link = new FlowLink(((BaseDiagramShape)mFlow.shape(HOME_TO_CART)).toInfoMap())
    {
      public void diagramLoaded(PageFlowDiagram diagram) { heard.add("loaded"); }
    };
    mFlow.diagram.addShape(link, false, true);
    // The restored link found its ends through the persisted uids.
    assertSame(mFlow.shape("home"), link.getSrcNode());
    assertEquals(mFlow.shape("cart").getPrimaryElement(), link.getDstReference());

    mFlow.diagram.loadDiagram();
    mFlow.diagram.closeDiagram();
    mFlow.diagram.loadDiagram();
    // Load, close, load gives one "loaded": after the diagram closes, the link no longer hears its
    // loads.
    assertEquals(Arrays.asList("loaded"), heard);
  }
}
