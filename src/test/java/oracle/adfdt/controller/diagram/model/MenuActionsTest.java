/*
 * Checks how MenuActions fills a context menu and how its command receivers act on two elements:
 * CodePage, which records what it is asked, and a plain page shape from a fixture. Menu placement
 * is checked in two ways, as one Page Flow submenu and as items spread over the navigate, dynamic
 * and view sections. Receivers are checked for the result each returns, the calls each makes on
 * the element, and the diagram state each changes.
 */
package oracle.adfdt.controller.diagram.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.adfdt.controller.diagram.PageFlowFixture;
import oracle.adfdt.controller.diagram.res.DiagramResource;
import oracle.adfdt.controller.diagram.shape.Customizer;
import oracle.adfdt.controller.diagram.shape.GoToCode;
import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.DiagramElement;
import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.MenuConstants;

import org.junit.Test;

import sample.PageNode;

/** Jobs 15 and 16: the page flow context menu and its commands. */
public class MenuActionsTest
{
  /** A page shape that can also go to its code and be customized, recording what it is asked. */
  static class CodePage extends PageNode implements GoToCode, Customizer
  {
    /**
     * Calls are appended in the order the receivers make them, so the test can compare the whole
     * sequence at once.
     */
    final List<String> calls = new ArrayList<String>();

    CodePage() { super(ElementReference.createElementReference("code", "Page")); }

    public void gotoCode() { calls.add("code"); }
    public void gotoBean() { calls.add("bean"); }
    public void customize() { calls.add("customize"); }
    public void gotoPage(java.awt.Frame frame) { calls.add("page"); }
    public void synchPage() { calls.add("synch"); }
  }

  private final MenuActions mActions = new MenuActions();

  @Test
  public void popupItemsGoInTheDiagramSubmenuOrInTheirSections() throws Exception
  {
    ContextMenu menu = new ContextMenu();
    // With true, every action goes into one submenu titled PAGEFLOW_TEXT in the dynamic section,
    // in ACT_LIST order, so its first item is Go to Code.
    mActions.addPopupItems(menu, true, mActions.ACT_LIST);
    assertEquals(1, menu.getItems().size());
    JMenu submenu = (JMenu)menu.getItems().get(0);
    assertEquals(DiagramResource.get(DiagramResource.PAGEFLOW_TEXT), submenu.getText());
    // A delta of 0 means the section must match exactly.
    assertEquals(MenuConstants.SECTION_DYNAMIC_CTXT_MENU, menu.getSection(submenu), 0f);
    assertEquals(mActions.ACT_LIST.length, submenu.getItemCount());
    assertEquals("Go to Code", submenu.getItem(0).getText());

    menu = new ContextMenu();
    // With false, each action becomes a top-level item in the section given for it below, again in
    // ACT_LIST order.
    mActions.addPopupItems(menu, false, mActions.ACT_LIST);
    assertEquals(mActions.ACT_LIST.length, menu.getItems().size());
    // Indexes 0 to 3 go to navigate, 4 to 8 to dynamic, 9 and 10 to view, and 11 to dynamic again;
    // index 10 is Hide Links in Includes.
    float[] expected = { MenuConstants.SECTION_NAVIGATE_CTXT_MENU, MenuConstants.SECTION_NAVIGATE_CTXT_MENU,
                         MenuConstants.SECTION_NAVIGATE_CTXT_MENU, MenuConstants.SECTION_NAVIGATE_CTXT_MENU,
                         MenuConstants.SECTION_DYNAMIC_CTXT_MENU, MenuConstants.SECTION_DYNAMIC_CTXT_MENU,
                         MenuConstants.SECTION_DYNAMIC_CTXT_MENU, MenuConstants.SECTION_DYNAMIC_CTXT_MENU,
                         MenuConstants.SECTION_DYNAMIC_CTXT_MENU, MenuConstants.SECTION_VIEW_CTXT_MENU,
                         MenuConstants.SECTION_VIEW_CTXT_MENU, MenuConstants.SECTION_DYNAMIC_CTXT_MENU };
    for (int i = 0; i < expected.length; i++)
    {
      JMenuItem item = menu.getItems().get(i);
      // The item's text is used as the failure message, so a misplaced item is named.
      assertEquals(item.getText(), expected[i], menu.getSection(item), 0f);
    }
    assertEquals("Hide Links in Includes", menu.getItems().get(10).getText());
  }

  @Test
  public void receiversRunTheirCommands() throws Exception
  {
    PageFlowFixture flow = new PageFlowFixture();
    flow.build("home", "cart");
    CodePage page = new CodePage();
    DiagramElement plain = flow.shape("home");
    CmdUIItem onPage = new CmdUIItem(flow.diagram, flow.editor.getView(), page);
    CmdUIItem onPlain = new CmdUIItem(flow.diagram, flow.editor.getView(), plain);

    // Each of these six receivers reports HANDLED on both elements, but only CodePage records
    // anything: code, then page twice (going to a page and creating one both reach gotoPage), then
    // bean, synch and customize.
    CmdUIReceiver[] perElement = { mActions.RCV_GOTO_CODE, mActions.RCV_GOTO_PAGE, mActions.RCV_CREATE_PAGE,
                                   mActions.RCV_GOTO_BEAN, mActions.RCV_SYNCH_PAGE, mActions.RCV_CUSTOMIZE };
    for (CmdUIReceiver receiver : perElement)
    {
      assertEquals(CmdUIReceiver.Result.HANDLED, receiver.onCmdUIEvent(onPage));
      assertEquals(CmdUIReceiver.Result.HANDLED, receiver.onCmdUIEvent(onPlain));
    }
    assertEquals(Arrays.asList("code", "page", "page", "bean", "synch", "customize"), page.calls);
    // Go to bean is enabled for CodePage and disabled for the plain shape, while go to code stays
    // enabled on the plain shape.
    assertEquals(CmdUIReceiver.Result.ENABLED, mActions.RCV_GOTO_BEAN.onUpdateCmdUIEvent(onPage));
    assertEquals(CmdUIReceiver.Result.DISABLED, mActions.RCV_GOTO_BEAN.onUpdateCmdUIEvent(onPlain));
    assertEquals(CmdUIReceiver.Result.ENABLED, mActions.RCV_GOTO_CODE.onUpdateCmdUIEvent(onPlain));

    // Hide and show set the diagram's showIncluded flag off and back on.
    mActions.RCV_HIDE_INCLUDED.onCmdUIEvent(onPlain);
    assertFalse(flow.diagram.showIncluded());
    mActions.RCV_SHOW_INCLUDED.onCmdUIEvent(onPlain);
    assertTrue(flow.diagram.showIncluded());

    flow.diagram.calls.clear();
    // The refresh runs as posted work, so the single refresh call is only seen after flush.
    mActions.RCV_REFRESH_DIAGRAM.onCmdUIEvent(onPlain);
    PageFlowFixture.flush();
    assertEquals(1, flow.diagram.calls.size());
    assertEquals(CmdUIReceiver.Result.HANDLED, mActions.RCV_SYNCH_ALLPAGES.onCmdUIEvent(onPlain));

    // Set as default makes the plain shape the diagram's start node.
    mActions.RCV_SET_AS_DEFAULT.onCmdUIEvent(onPlain);
    assertTrue(flow.diagram.getStartNode() == plain);
    // The update is disabled while more than one element is selected and enabled again once one
    // is; an item with no diagram or view is enabled as well.
    flow.diagram.setSingleSelection(false);
    assertEquals(CmdUIReceiver.Result.DISABLED, mActions.RCV_SET_AS_DEFAULT.onUpdateCmdUIEvent(onPlain));
    flow.diagram.setSingleSelection(true);
    assertEquals(CmdUIReceiver.Result.ENABLED, mActions.RCV_SET_AS_DEFAULT.onUpdateCmdUIEvent(onPlain));
    assertEquals(CmdUIReceiver.Result.ENABLED,
                 mActions.RCV_SET_AS_DEFAULT.onUpdateCmdUIEvent(new CmdUIItem(null, null, plain)));
  }
}
