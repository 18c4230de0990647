/*
 * Checks the page flow diagram view on a fixture holding the pages home and cart and the link
 * between them. It covers which default-size commands apply, what can be cut or copied, hit
 * testing under a scale and an offset, and how a selection reaches the diagram, the editor's
 * context and the view listeners. JUnit 4 makes a new instance for each test method, so the
 * constructor builds a fresh fixture every time and no selection or transform carries over between
 * tests.
 */
package oracle.adfdt.controller.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.controller.PageFlowConstants;
import oracle.bali.xml.gui.jdev.selection.XmlSelectionElement;
import oracle.bm.diagrammer.DiagramConstants;
import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;
import oracle.bm.diagrammer.event.DiagramMouseEvent;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.util.BaseShapeSet;
import oracle.bm.diagrammer.util.ShapeSet;
import oracle.ide.view.ViewSelectionListener;

import org.junit.Test;

/** Job 14: the page flow diagram view. */
public class ViewTest
{
  private final PageFlowFixture mFlow;
  private final PageFlowDiagramView mView;
  private final DiagramShape mHome;
  private final DiagramShape mCart;
  private final DiagramShape mLink;

  public ViewTest() throws Exception
  {
    mFlow = new PageFlowFixture();
    mFlow.build("home", "cart");
    mView = (PageFlowDiagramView)mFlow.editor.getView();
    mHome = mFlow.shape("home");
    mCart = mFlow.shape("cart");
    // The link shape's name is the two page names joined by the page-link separator token.
    mLink = mFlow.shape("home" + PageFlowConstants.PAGELINK_ID_TOKEN_SEPARATOR + "cart");
  }

  @Test
  public void defaultSizeCommandsAreDisabledForPageFlowNodes()
  {
    int[] commands = { DiagramConstants.CMD_NODE_HEIGHT_DEFAULT, DiagramConstants.CMD_NODE_WIDTH_DEFAULT,
                       DiagramConstants.CMD_NODE_SIZE_DEFAULT };
    // For each default-size command, a page node is disabled while a link is enabled; running the
    // command on a page still reports HANDLED.
    for (int command : commands)
    {
      assertEquals(CmdUIReceiver.Result.DISABLED,
                   mFlow.editor.updateCommand(command, new CmdUIItem(mFlow.diagram, mView, mHome)));
      assertEquals(CmdUIReceiver.Result.ENABLED,
                   mFlow.editor.updateCommand(command, new CmdUIItem(mFlow.diagram, mView, mLink)));
      assertEquals(CmdUIReceiver.Result.HANDLED,
                   mFlow.editor.runCommand(command, new CmdUIItem(mFlow.diagram, mView, mHome)));
    }
  }

  @Test
  public void anEdgesOnlySelectionCannotBeCutOrCopied()
  {
    // A set holding only the link is neither cutable nor copyable, adding a page makes it cutable,
    // and an empty set is not cutable.
    ShapeSet shapes = new BaseShapeSet();
    shapes.addShape(mLink);
    assertFalse(mView.isCutable(shapes));
    assertFalse(mView.isCopyable(shapes));
    shapes.addShape(mHome);
    assertTrue(mView.isCutable(shapes));
    assertFalse(mView.isCutable(new BaseShapeSet()));
  }

  @Test
  public void hitTestAndPopupSelectNodesOnly()
  {
    // The view maps a diagram point (x, y) to (2x + 10, 2y + 5), the same mapping the popup event
    // below uses; if home's extent started at (40, 30), the point (41, 31) would be at (92, 67) in
    // the view.
    mView.getTransform().set(2f, 10f, 5f);
    Rectangle2D.Float home = mHome.getExtent(new Rectangle2D.Float());
    Point2D.Float inHome = new Point2D.Float(home.x + 1, home.y + 1);
    // getShape is given diagram coordinates, so the point just inside home's corner hits home.
    assertSame(mHome, mView.getShape(new Point2D.Float(inHome.x, inHome.y)));
    Rectangle2D.Float link = mLink.getExtent(new Rectangle2D.Float());
    // A point at the link's horizontal middle but 1000 units above home hits no shape.
    assertNull(mView.getShape(new Point2D.Float(link.x + link.width / 2, home.y - 1000)));

    // The popup trigger is given view coordinates; it selects home on the diagram and leaves a
    // last popup behind.
    mView.onPopupTrigger(new DiagramMouseEvent(new Point2D.Float(inHome.x * 2 + 10, inHome.y * 2 + 5)));
    assertSame(mHome, mFlow.diagram.getSelectedElement());
    assertTrue(mView.getLastPopup() != null);
  }

  @Test
  public void selectionIsKeptInStepWithTheDiagramAndTheEditor()
  {
    final List<Object> heard = new ArrayList<Object>();
    ViewSelectionListener listener = new ViewSelectionListener()
    {
      public void selectionChanged(Object view) { heard.add(view); }
    };
    // The same listener is added twice, yet one selection change is heard only once, and the view
    // passes itself as the argument.
    mView.addViewSelectionListener(listener);
    mView.addViewSelectionListener(listener);
    mView.addToSelection(mHome);
    assertEquals(1, heard.size());
    assertSame(mView, heard.get(0));
    assertSame(mHome, mFlow.diagram.getSelectedElement());
    // A single selected shape shows up on the diagram as single selection, and in the editor
    // context as an XML selection element.
    assertTrue(mFlow.diagram.isSingleSelection());
    assertTrue(mFlow.editor.getContext().getSelection()[0] instanceof XmlSelectionElement);

    // Adding cart turns single selection off, and removing it turns single selection back on.
    mView.addToSelection(mCart);
    assertFalse(mFlow.diagram.isSingleSelection());
    mView.removeFromSelection(mCart);
    assertTrue(mFlow.diagram.isSingleSelection());

    // Selections made while the diagram adds shapes are dropped.
    mFlow.diagram.beginAdd();
    mView.addToSelection(mCart);
    mFlow.diagram.endAdd();
    // After endAdd, cart is not in the view's selection and the diagram is still in single
    // selection.
    assertFalse(mView.getSelection().contains(mCart));
    assertTrue(mFlow.diagram.isSingleSelection());
  }
}
