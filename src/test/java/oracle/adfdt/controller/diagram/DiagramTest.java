/*
 * Drives the page flow diagram through a PageFlowFixture, which supplies an editor, a tracing
 * diagram, its model and helpers. The tests cover loading and closing, following model edits,
 * shape lookup, start pages, include visibility, copy and paste, and placement and selection. Most
 * tests build pages through the fixture and find shapes by id. The tracing diagram's calls list
 * logs refreshes, start changes and pastes as strings such as "refresh true 1". Model edits run
 * through onEdt, and assertions about shapes come after flush.
 */
package oracle.adfdt.controller.diagram;

import static oracle.adfdt.controller.diagram.PageFlowFixture.flush;
import static oracle.adfdt.controller.diagram.PageFlowFixture.onEdt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import oracle.adfdt.controller.PageFlowConstants;
import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.VertexAdapter;
import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.adfdt.controller.diagram.shape.PageLink;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.data.InfoTuple;
import oracle.bm.diagrammer.BaseDiagram;
import oracle.bm.diagrammer.shape.BaseDiagramShape;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.util.BaseShapeSet;
import oracle.bm.diagrammer.util.ShapeSet;
import oracle.ide.model.UpdateMessage;

import org.junit.Test;

import sample.FlowEditor;
import sample.FlowLink;
import sample.FlowModelImpl;
import sample.PageComponent;
import sample.PageNode;

/** Jobs 5 to 12: the page flow diagram, driven as the host and the example editor drive it. */
public class DiagramTest
{
  /**
   * Links are named by joining the source and destination page ids with the separator, so this is
   * the id of the link from home to cart.
   */
  private static final String HOME_TO_CART = "home" + PageFlowConstants.PAGELINK_ID_TOKEN_SEPARATOR + "cart";

  private final PageFlowFixture mFlow;

  public DiagramTest() throws Exception
  {
    // JUnit makes a new instance for each test method, so every test starts from its own fixture,
    // editor and model.
    mFlow = new PageFlowFixture();
  }

  private ModelComponent component(String id)
  {
    return mFlow.model.getComponent(id);
  }

  @Test
  public void loadAndCloseADiagram() throws Exception
  {
    // Records the diagram listener's and the model's callbacks; the first close is checked only
    // for count and membership, not order.
    final List<String> heard = new ArrayList<String>();
    PageFlowDiagram diagram = new PageFlowFixture.TracingDiagram(mFlow.editor, FlowEditor.DIAGRAM_TYPE, "flow.pfd");
    diagram.addPageFlowDiagramListener(new PageFlowDiagramListener()
    {
      public void diagramLoaded(PageFlowDiagram doc) { heard.add("loaded"); }
      public void diagramClosing(PageFlowDiagram doc) { heard.add("closing"); }
    });
    // An anonymous FlowModelImpl subclass, so that the model's closing callback is logged too.
    Model model = new Model(new FlowModelImpl()
    {
      public void diagramClosing(PageFlowDiagram doc) { heard.add("model closing"); }
    });
    diagram.init(true);
    assertFalse(diagram.isCreated());
    assertTrue(diagram.validateOnLoad("flow.pfd", mFlow.editor, true));
    diagram.loadDiagram();
    assertTrue(diagram.isCreated());
    diagram.setModel(model);

    // The load and the first close's two callbacks, to the listener and to the model, account for
    // the three entries.
    assertTrue(diagram.closeDiagram());
    assertFalse(diagram.isCreated());
    assertEquals(3, heard.size());
    assertTrue(heard.containsAll(Arrays.asList("loaded", "closing", "model closing")));
    // The model was detached by the first close.
    heard.clear();
    // Only the diagram listener hears the second close.
    diagram.closeDiagram();
    assertEquals(Arrays.asList("closing"), heard);
    // Nor does the closed diagram hear its model any more.
    model.addComponent(new PageComponent());
    flush();
    // A page added to a fresh FlowModelImpl is numbered page1, so finding no shape of that name
    // shows the closed diagram drew nothing.
    assertEquals(0, diagram.getShape("page1").size());

    // The OBJECT_CLOSED message leaves the save count at zero, while the message of type 11 raises
    // it to one.
    diagram.update(null, new UpdateMessage(UpdateMessage.OBJECT_CLOSED));
    assertEquals(0, ((BaseDiagram)diagram).getSaveCount());
    diagram.update(null, new UpdateMessage(11));
    assertEquals(1, ((BaseDiagram)diagram).getSaveCount());
  }

  @Test
  public void theDiagramFollowsItsModel() throws Exception
  {
    mFlow.build("home", "cart");
    assertTrue(mFlow.shape("home") instanceof PageNode);
    assertTrue(mFlow.shape(HOME_TO_CART) instanceof FlowLink);

    onEdt(new Callable<Object>()
    {
      public Object call()
      {
        // The label and the start flag are changed on the model component, not on the shape, and
        // the assertions below check that they reached the diagram.
        component("home").setLabel("Welcome");
        ((VertexAdapter)component("home")).setStart(Boolean.TRUE);
        return null;
      }
    });
    flush();
    // The shape's child named nameOfShape holds the text drawn as the node's label.
    DiagramShape label = ((BaseDiagramShape)mFlow.shape("home")).getShape("nameOfShape");
    assertEquals("Welcome", ((InfoTuple)label.getDisplayProperty("textShape")).getText());
    // The tracing diagram logs a start change as "start" followed by the page id.
    assertTrue(mFlow.diagram.calls.contains("start home"));

    // Selecting cart first shows that removing a selected shape also clears the diagram's
    // selection.
    mFlow.diagram.setSelectedElement(mFlow.shape("cart"));
    onEdt(new Callable<Object>()
    {
      public Object call()
      {
        mFlow.model.removeComponent(component("cart"));
        return null;
      }
    });
    flush();
    assertNull(mFlow.shape("cart"));
    assertNull(mFlow.diagram.getSelectedElement());

    mFlow.diagram.calls.clear();
    mFlow.model.reloadModel();
    flush();
    // A model reload produces exactly one refresh entry and no other logged call.
    assertEquals(Arrays.asList("refresh true 1"), mFlow.diagram.calls);
  }

  @Test
  public void componentsNotInTheSourceNodeGetNoShape() throws Exception
  {
    final PageFlowDiagram other =
      new PageFlowFixture.TracingDiagram(mFlow.editor, FlowEditor.DIAGRAM_TYPE, "other.pfd")
    {
      // This diagram treats every component as outside its source node, so it shares the model yet
      // gets no shapes.
      protected boolean representedInSourceNode(ModelComponent component) { return false; }
    };
    other.setModel(mFlow.model);
    mFlow.build("home");
    // A single page yields a single shape, since one page makes no link.
    assertEquals(1, mFlow.diagram.getShapeSet().size());
    assertEquals(0, other.getShapeSet().size());
  }

  @Test
  public void refreshReloadsTheCacheLaysOutAnEmptyLoadedDiagramAndRedraws() throws Exception
  {
    // The editor's first activation refreshed the loaded, still empty diagram.
    assertEquals(Arrays.asList("refresh true 0"), mFlow.diagram.calls);
    // The layout ran once, on that empty diagram, and the refresh of the filled diagram below must
    // not run it again.
    assertEquals(1, mFlow.diagram.getLayoutCount());

    mFlow.build("home", "cart");
    mFlow.diagram.calls.clear();
    // The view's change count is taken before the refresh, so exactly one new change, of type 1,
    // can be checked.
    int redraws = mFlow.editor.getView().getDocChanges().size();
    mFlow.diagram.refreshDiagram();
    flush();
    assertEquals(Arrays.asList("refresh true 1"), mFlow.diagram.calls);
    assertEquals(1, mFlow.diagram.getLayoutCount());
    assertEquals(redraws + 1, mFlow.editor.getView().getDocChanges().size());
    assertEquals(1, mFlow.editor.getView().getDocChanges().get(redraws).getType());
  }

  @Test
  public void findShapesByNameOrPagePath() throws Exception
  {
    mFlow.build("home", "cart");
    // Lookup by name ignores case, so HOME finds home, but lookup by page path does not, so
    // /CART.jsp finds nothing.
    assertSame(mFlow.shape("home"), mFlow.diagram.getShape("HOME").shapes().next());
    assertSame(mFlow.shape("cart"), mFlow.diagram.getShape("/cart.jsp").shapes().next());
    assertEquals(0, mFlow.diagram.getShape("/CART.jsp").size());
    // A null name finds an empty set instead of throwing.
    assertEquals(0, mFlow.diagram.getShape(null).size());
    // Link ids are found by the same lookup.
    assertTrue(mFlow.diagram.getShape(HOME_TO_CART).shapes().next() instanceof PageLink);
  }

  @Test
  public void markTheStartPage() throws Exception
  {
    mFlow.build("home", "cart");
    // Building pages marks none of them as the start page.
    assertFalse(mFlow.diagram.hasStartNode());
    BasePageFlowNode home = (BasePageFlowNode)mFlow.shape("home");
    BasePageFlowNode cart = (BasePageFlowNode)mFlow.shape("cart");
    mFlow.diagram.setStartNode(home);
    assertSame(home, mFlow.diagram.getStartNode());

    // Moving the start to cart clears it on home, on both the shape and its model component,
    // leaving null rather than false.
    mFlow.diagram.setStartNode(cart);
    assertSame(cart, mFlow.diagram.getStartNode());
    assertNull(home.getStart());
    assertNull(((VertexAdapter)component("home")).getStart());
  }

  @Test
  public void onlyIncludedLinksHideWithIncludes() throws Exception
  {
    // With three pages, the last link, from cart to pay, is the one expected to lie in an include,
    // and the first is not.
    mFlow.build("home", "cart", "pay");
    BaseDiagramShape notIncluded = (BaseDiagramShape)mFlow.shape(HOME_TO_CART);
    BaseDiagramShape included = (BaseDiagramShape)mFlow.shape("cart" + PageFlowConstants.PAGELINK_ID_TOKEN_SEPARATOR + "pay");

    // Hiding includes hides only the included link; the link from home to cart stays visible in
    // both states.
    mFlow.diagram.setShowIncluded(false);
    assertTrue(notIncluded.isVisible());
    assertFalse(included.isVisible());
    mFlow.diagram.setShowIncluded(true);
    assertTrue(notIncluded.isVisible());
    assertTrue(included.isVisible());
  }

  @Test
  public void copyAndPasteShapes() throws Exception
  {
    mFlow.build("home", "cart");
    DiagramShape home = mFlow.shape("home");
    DiagramShape link = mFlow.shape(HOME_TO_CART);
    ShapeSet selection = new BaseShapeSet();
    selection.addShape(home);
    selection.addShape(link);
    mFlow.diagram.copyFromDiagram(selection);
    // The clipboard holds a copy, which later edits to the original do not reach.
    ModelComponent clip = (ModelComponent)mFlow.diagram.getClippedComponents().get(home.getPrimaryElement());
    // The label is read before the edit so the clipped copy can be compared with the value it had
    // when copied.
    String label = component("home").getLabel();
    component("home").setLabel("Edited");
    assertEquals("home", clip.getId());
    assertEquals(label, clip.getLabel());
    // The link's copied edge targets are the element references of its end pages, source first.
    assertArrayEquals(new ElementReference[] { home.getPrimaryElement(), mFlow.shape("cart").getPrimaryElement() },
                      mFlow.diagram.getCopiedEdgeTargets(link.getPrimaryElement()));

    // A selection that cannot be copied leaves the clipboard as it was.
    ShapeSet broken = new BaseShapeSet();
    // A page shape with a null element reference cannot be copied.
    broken.addShape(new PageNode((ElementReference)null));
    mFlow.diagram.copyFromDiagram(broken);
    // Both the diagram's clipped components and the shared clipboard still hold the two entries,
    // home and the link, from the first copy.
    assertEquals(2, mFlow.diagram.getClippedComponents().size());
    assertEquals(2, BaseDiagram.getClipboard().size());

    mFlow.diagram.calls.clear();
    // The paste reports success and the pasting flag is off once it returns, while the log shows
    // the flag was on during the paste.
    assertTrue(mFlow.diagram.pasteOnToDiagram(mFlow.editor.getView(), new Point2D.Float(300, 300), false, false));
    assertFalse(mFlow.diagram.isPasting());
    flush();
    assertEquals(Arrays.asList("paste while pasting true", "refresh true 2"), mFlow.diagram.calls);
    // The pasted page keeps the id home, so the name lookup now finds two shapes.
    assertEquals(2, mFlow.diagram.getShape("home").size());

    // Pasted nodes are made before pasted edges, whatever the clipboard order.
    InfoMap[] maps = { ((BaseDiagramShape)link).toInfoMap(), ((BaseDiagramShape)home).toInfoMap() };
    // The page map is placed second so that the call below can be seen moving it to the front of
    // the same array.
    InfoMap pageMap = maps[1];
    mFlow.diagram.createShapesFromInfoForPaste(maps, true, null, false, false);
    assertSame(pageMap, maps[0]);
  }

  @Test
  public void placeNewShapesAndTrackTheSelection() throws Exception
  {
    // On an empty diagram a new shape goes to 30, 30 with the default page top left, and to the
    // origin once that is set to null.
    assertArrayEquals(new float[] { 30, 30 }, mFlow.diagram.getNewShapeOffset(), 0f);
    mFlow.diagram.setPageTopLeft(null);
    assertArrayEquals(new float[] { 0, 0 }, mFlow.diagram.getNewShapeOffset(), 0f);

    mFlow.build("home");
    // Once shapes exist, the offset lies 30 beyond the bottom right corner of their combined
    // extent on each axis.
    Rectangle2D.Float extent = mFlow.diagram.getShapeSet().getExtent(new Rectangle2D.Float());
    assertArrayEquals(new float[] { extent.x + extent.width + 30, extent.y + extent.height + 30 },
                      mFlow.diagram.getNewShapeOffset(), 0f);

    mFlow.diagram.setSelectedElement(mFlow.shape("home"));
    // In single selection mode, the selected shape's component becomes the model's selected
    // component.
    mFlow.diagram.setSingleSelection(true);
    assertSame(component("home"), mFlow.model.getSelectedComponent());
    // Clearing the selection also ends single selection mode.
    mFlow.diagram.setSelectedElement(null);
    assertFalse(mFlow.diagram.isSingleSelection());
    assertNull(mFlow.diagram.getSelectedElement());
  }
}
