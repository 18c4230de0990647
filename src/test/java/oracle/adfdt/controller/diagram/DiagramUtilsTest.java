/*
 * Checks DiagramUtils's helpers against an IDE set up in the test. They decide which nodes may be
 * dropped on a diagram, open a diagram editor, tell whether an XML editor is active and find the
 * editor a file was last opened with. Others find an open page flow editor, the model folder path
 * and default page paths, split link ids and name shape types. The later checks take their
 * project, editor and diagram from a PageFlowFixture.
 */
package oracle.adfdt.controller.diagram;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Cursor;
import java.io.File;
import java.net.URL;

import javax.swing.JPanel;

import oracle.adfdt.controller.PageFlowConstants;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bm.commonIde.IDEModelerProjectContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.config.ClientSetting;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.EditorsOptions;
import oracle.ide.editor.RecentFile;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TechnologyScope;
import oracle.ide.model.TechnologyScopeConfiguration;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdevimpl.webapp.jsp.JspFragmentSourceNode;

import org.junit.Test;

import sample.PageNode;

/** Job 23: the diagram helpers. */
public class DiagramUtilsTest
{
  /** A code editor whose pane is on screen. */
  static class ShownCodeEditor extends CodeEditor
  {
    public Component getFocusedEditorPane()
    {
      // Every pane this returns reports isShowing as true, so the editor counts as on screen
      // without a visible window.
      return new JPanel()
      {
        public boolean isShowing() { return true; }
      };
    }
  }

  @Test
  public void dropsEditorsAndRecentFiles() throws Exception
  {
    // A JSP file node can be dropped; a JSP fragment, a plain text node or null cannot.
    assertTrue(DiagramUtils.canBeDroppedOnDiagram(NodeFactory.findOrCreate(URLFactory.newURL("file:/work/a.jsp"))));
    assertFalse(DiagramUtils.canBeDroppedOnDiagram(new JspFragmentSourceNode()));
    assertFalse(DiagramUtils.canBeDroppedOnDiagram(new TextNode()));
    assertFalse(DiagramUtils.canBeDroppedOnDiagram(null));

    XMLSourceNode source = new XMLSourceNode();
    // The cursor is saved so the check after opening can show that openDiagram leaves it as it
    // was.
    Cursor before = Ide.getMainWindow().getRootPane().getCursor();
    assertTrue(DiagramUtils.openDiagram(source));
    Editor opened = EditorManager.getEditorManager().getCurrentEditor();
    assertSame(source, opened.getContext().getNode());
    // The editor that openDiagram opens is registered as explicit with the editor manager.
    assertTrue(EditorManager.getEditorManager().isExplicit(opened));
    assertSame(before, Ide.getMainWindow().getRootPane().getCursor());

    CodeEditor code = new ShownCodeEditor();
    code.setContext(Context.newIdeContext(source));
    // The last active view is a code editor on this source, so an XML editor counts as active for
    // it and not for another XMLSourceNode.
    Ide.getMainWindow().setLastActiveView(code);
    assertTrue(DiagramUtils.isXMLEditorActive(Context.newIdeContext(source)));
    assertFalse(DiagramUtils.isXMLEditorActive(Context.newIdeContext(new XMLSourceNode())));

    URL url = URLFactory.newURL("file:/work/flow.xml");
    source.setURL(url);
    EditorsOptions options = new EditorsOptions();
    // Of the two recent files, only the second has the source's URL, so its editor name is
    // returned, and a URL in no entry gives null.
    options.getLruFiles().add(new RecentFile(URLFactory.newURL("file:/work/other.xml"), "other.Editor"));
    options.getLruFiles().add(new RecentFile(url, "flow.Editor"));
    // The options are stored under the IDE's client setting, which is where the lookup below is
    // expected to find them.
    ClientSetting.findOrCreate("oracle.ide").putData("editors-options", options);
    assertEquals("flow.Editor", DiagramUtils.getRecentEditor(source));
    assertNull(DiagramUtils.getRecentEditor(new XMLSourceNode()
    {
      public URL getURL() { return URLFactory.newURL("file:/work/none.xml"); }
    }));

    PageFlowFixture flow = new PageFlowFixture();
    // Only the fixture's own source has a page flow editor open.
    assertTrue(DiagramUtils.isPageFlowEditorOpen(flow.modelNode().getSourceNode()));
    assertFalse(DiagramUtils.isPageFlowEditorOpen(source));
    Project project = flow.editor.getProject();
    // Modeler project settings are created first; the base diagram path is then the fixture
    // folder's model subfolder, ending in a slash.
    IDEModelerProjectContext.getContextFor(project).ensureModelerProjectSettings();
    assertEquals("file:" + flow.dir.getPath() + "/model/", DiagramUtils.getBaseDiagramPath(project).toString());
  }

  @Test
  public void theDefaultPagePathIsUsedByNoFileAndNoPage() throws Exception
  {
    PageFlowFixture flow = new PageFlowFixture();
    File root = new File(flow.dir, "public_html");
    J2eeSettings.getInstance(flow.editor.getProject()).setHtmlRootDirectory(URLFactory.newURL("file", root.getPath() + "/"));
    // With no pages and no files, untitled1 is free; the call also creates the HTML root folder,
    // as the next check shows.
    assertEquals("/untitled1.jsp", DiagramUtils.getDefaultPagePath(flow.diagram, PageNode.class));
    assertTrue(root.isDirectory());

    // untitled1 is a page of the diagram and untitled2 a file on disk.
    flow.build("untitled1");
    assertTrue(new File(root, "untitled2.jsp").createNewFile());
    // A clash with either a page or a file skips that number, so the next free name is untitled3.
    assertEquals("/untitled3.jsp", DiagramUtils.getDefaultPagePath(flow.diagram, PageNode.class));
    // A null diagram gives null.
    assertNull(DiagramUtils.getDefaultPagePath(null, PageNode.class));

    // A project whose technology scope holds UIX and not JSP gets UIX pages.
    TechnologyScopeConfiguration.getInstance(flow.editor.getProject()).setTechnologyScope(new TechnologyScope(new String[] { "UIX" }));
    // The extension follows the technology scope, and untitled1 is offered again because neither
    // the page nor the file carries a .uix name.
    assertEquals("/untitled1.uix", DiagramUtils.getDefaultPagePath(flow.diagram, PageNode.class));
  }

  @Test
  public void linkIdsAndPresentationNames()
  {
    // The link id is split at the separator into the source and destination page ids.
    assertArrayEquals(new String[] { "home", "cart" },
                      DiagramUtils.unbakeLinkId("home" + PageFlowConstants.PAGELINK_ID_TOKEN_SEPARATOR + "cart"));
    assertEquals("Page", DiagramUtils.getPresentationName(PageFlowConstants.PLAINPAGE_SHAPE));
    assertEquals("Page Link", DiagramUtils.getPresentationName(PageFlowConstants.PAGELINK_SHAPE));
    // An unknown or blank shape type has no presentation name.
    assertNull(DiagramUtils.getPresentationName("Activity"));
    assertNull(DiagramUtils.getPresentationName(" "));
  }
}
