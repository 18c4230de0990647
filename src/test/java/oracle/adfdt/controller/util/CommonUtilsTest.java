/*
 * Exercises CommonUtils against in-memory IDE classes, in five steps: string and URL helpers; page
 * creation through wizards; starter text for new nodes; project run and web.xml settings; and
 * finding and opening Java classes. Each test builds its own Project and Context. Nodes go through
 * the static NodeFactory and wizards through the shared WizardManager, so what one test creates
 * can still be found later. Because JUnit makes a new instance for every test method, each test
 * also gets its own temporary folder, which keeps its file URLs apart.
 */
package oracle.adfdt.controller.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import oracle.adfdt.controller.diagram.PageFlowFixture;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TechnologyScope;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.ide.wizard.WizardManager;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.library.Library;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.runner.RunConfiguration;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;
import oracle.jdevimpl.webapp.html.wizards.HtmlWizard;
import oracle.jdevimpl.webapp.jsp.taglibraries.jsf.JsfJspFusionWizard;
import oracle.jdevimpl.webapp.jsp.wizards.JspFusionWizard;
import oracle.jdevimpl.webapp.xsql.XsqlSourceNode;
import oracle.jdevimpl.wizard.xml.NewXML;
import oracle.ide.model.DependencyConfiguration;

import org.junit.Test;

/** Jobs 24 to 27: page paths and names, new pages, project settings and going to code. */
public class CommonUtilsTest
{
  /**
   * Unique temporary folder for this test instance; every page and source URL made by fileURL
   * points under it, so names such as a.html cannot clash with files from other tests or runs.
   */
  private final File mDir;

  public CommonUtilsTest() throws Exception
  {
    mDir = Files.createTempDirectory("common").toFile();
  }

  /**
   * Gives the file: URL string of a name inside mDir, for example fileURL("a.html") for
   * <tempdir>/a.html. The tests compare it as a string with what invokePageWizard returns, so both
   * must be built the same way.
   */
  private String fileURL(String name)
  {
    return URLFactory.newURL("file", new File(mDir, name).getPath()).toString();
  }

  @Test
  public void pagePathsAndNames()
  {
    // The extension is matched without regard to case (.HTM gives 0), and folders in the path do
    // not matter. faces.xml shows that .xml gives 4, and an unknown extension or no extension
    // gives -1.
    assertEquals(0, CommonUtils.getPageType("/a/index.HTM"));
    assertEquals(1, CommonUtils.getPageType("a.jspx"));
    assertEquals(3, CommonUtils.getPageType("a.xsql"));
    assertEquals(4, CommonUtils.getPageType("faces.xml"));
    assertEquals(-1, CommonUtils.getPageType("a.txt"));
    assertEquals(-1, CommonUtils.getPageType("readme"));

    TechnologyScope jsp = new TechnologyScope(new String[] { "JSP", "UIX" });
    TechnologyScope uix = new TechnologyScope(new String[] { "UIX" });
    // The leading space is trimmed, the inner space becomes an underscore and the extension goes
    // before the query, so " my page?x=1" becomes my_page.jsp?x=1. The scope lists JSP first, so
    // .jsp is used even though UIX is also listed.
    assertEquals("my_page.jsp?x=1", CommonUtils.derivePagePath(jsp, " my page?x=1"));
    assertEquals("my_page.uix", CommonUtils.derivePagePath(uix, "my page"));
    // A name that already carries an extension is returned unchanged, even when it differs from
    // the scope's page type.
    assertEquals("index.html", CommonUtils.derivePagePath(uix, "index.html"));
    // A scope that lists JSP as well as UIX does not count as UIX-active, which matches the .jsp
    // chosen above.
    assertFalse(CommonUtils.isUixTechnologyActive(jsp));
    // A generator joins the base name, a counter starting at 1 and the scope's page extension.
    assertEquals("untitled1.uix", CommonUtils.createNameGenerator(uix, "untitled").nextName());
    assertEquals("untitled1.jsp", CommonUtils.createNameGenerator(jsp, "untitled").nextName());

    // The split is at '?': the query part keeps its '?', and the query is null when there is none.
    assertArrayEquals(new String[] { "a.jsp", "?x=1" }, CommonUtils.getPathComponents("a.jsp?x=1"));
    assertArrayEquals(new String[] { "a.jsp", null }, CommonUtils.getPathComponents("a.jsp"));

    // The root ends in '/', so a page under it gets a path beginning with '/'. A page outside the
    // root climbs with '../': from /site/web/, the page /site/other/b.jsp gives ../other/b.jsp.
    URL root = URLFactory.newURL("file:/site/web/");
    assertEquals("/pages/a.jsp", CommonUtils.extractRelativeUri(root, URLFactory.newURL("file:/site/web/pages/a.jsp")));
    assertEquals("../other/b.jsp", CommonUtils.extractRelativeUri(root, URLFactory.newURL("file:/site/other/b.jsp")));

    // Invalid characters become underscores and an empty name falls back to JavaClass.
    assertEquals("my_page", CommonUtils.toJavaClassName("my page"));
    assertEquals("JavaClass", CommonUtils.toJavaClassName(""));
    // A leading digit gets a '_' in front, a leading '-' is replaced by '_', and null gives "a".
    assertEquals("_9lives", CommonUtils.toJavaIdentifier("9lives"));
    assertEquals("_x", CommonUtils.toJavaIdentifier("-x"));
    assertEquals("a", CommonUtils.toJavaIdentifier(null));
    // isDefined treats text made only of whitespace the same as null.
    assertTrue(CommonUtils.isDefined("a"));
    assertFalse(CommonUtils.isDefined(" "));
    assertFalse(CommonUtils.isDefined(null));
  }

  @Test
  public void newPagesGoThroughTheWizardOfTheirType() throws Exception
  {
    Context context = new Context();
    Project project = new Project();
    context.setProject(project);
    WizardManager wizards = WizardManager.getInstance();

    // The first argument is the XML node the page belongs to; null is accepted for plain pages.
    // The result is the page URL, and the node it made can then be found in the node factory.
    assertEquals(fileURL("a.html"), CommonUtils.invokePageWizard(null, context, fileURL("a.html"), 0, false));
    assertTrue(wizards.getLastWizard() instanceof HtmlWizard);
    assertNotNull(NodeFactory.find(URLFactory.newURL(fileURL("a.html"))));
    assertEquals(fileURL("b.jsp"), CommonUtils.invokePageWizard(null, context, fileURL("b.jsp"), 1, false));
    assertTrue(wizards.getLastWizard() instanceof JspFusionWizard);
    // An empty URL comes back as the empty string, not null.
    assertEquals("", CommonUtils.invokePageWizard(null, context, "", 1, false));
    assertEquals(fileURL("c.xml"), CommonUtils.invokePageWizard(null, context, fileURL("c.xml"), 4, false));
    assertTrue(wizards.getLastWizard() instanceof NewXML);

    FacesConfigNode faces = new FacesConfigNode();
    // Type 2 needs a faces-config node holding a FacesConfig for the context's project. Until one
    // is set, the result is null.
    assertNull(CommonUtils.invokePageWizard(faces, context, fileURL("d.jsp"), 2, false));
    FacesConfig config = new FacesConfig();
    faces.setFacesConfig(project, config);
    // Once the FacesConfig is set, the JSF wizard runs and receives that very FacesConfig object.
    assertEquals(fileURL("d.jsp"), CommonUtils.invokePageWizard(faces, context, fileURL("d.jsp"), 2, false));
    assertSame(config, ((JsfJspFusionWizard)wizards.getLastWizard()).getFacesConfig());
    // A plain XML node is not a faces-config node, so type 2 gives null here too.
    assertNull(CommonUtils.invokePageWizard(new XMLSourceNode(), context, fileURL("e.jsp"), 2, false));

    // An unknown type has no wizard: the node is made directly.
    assertEquals(fileURL("f.xsql"), CommonUtils.invokePageWizard(null, context, fileURL("f.xsql"), 3, false));
    assertNotNull(NodeFactory.find(URLFactory.newURL(fileURL("f.xsql"))));
  }

  @Test
  public void newPagesGetTheirBoilerplate() throws Exception
  {
    // findOrCreate picks the node class from the extension: .jsp gives a JspSourceNode and .xsql
    // gives an XsqlSourceNode.
    TextNode jsp = (TextNode)NodeFactory.findOrCreate(URLFactory.newURL(fileURL("page.jsp")));
    TextNode jspx = (TextNode)NodeFactory.findOrCreate(URLFactory.newURL(fileURL("page.jspx")));
    TextNode xsql = (TextNode)NodeFactory.findOrCreate(URLFactory.newURL(fileURL("page.xsql")));
    assertTrue(jsp instanceof JspSourceNode);
    assertTrue(xsql instanceof XsqlSourceNode);
    // initializeNode writes starter text chosen by page kind. A .jsp page starts with a page
    // directive and <html>. A .jspx page holds the XML form of that directive. An .xsql page gets
    // an XML declaration and a page element in the xsql namespace.
    CommonUtils.initializeNode(jsp);
    CommonUtils.initializeNode(jspx);
    CommonUtils.initializeNode(xsql);

    assertTrue(jsp.acquireTextBuffer().getText().startsWith("<%@ page contentType=\"text/html;charset=UTF-8\"%>\n<html>"));
    assertTrue(jspx.acquireTextBuffer().getText().contains("<jsp:directive.page contentType=\"text/html;charset=UTF-8\"/>"));
    assertTrue(xsql.acquireTextBuffer().getText().startsWith("<?xml version=\"1.0\" encoding='UTF-8'?>"));
    assertTrue(xsql.acquireTextBuffer().getText().contains("<page xmlns:xsql=\"urn:oracle-xsql\">"));
    // The asserts above acquire the xsql buffer twice, which accounts for the whole count of 2, so
    // initializeNode leaves no acquire of its own outstanding.
    assertEquals(2, xsql.getAcquireCount());
  }

  @Test
  public void runTargetWebAppAndWelcomeFiles() throws Exception
  {
    Project project = new Project();
    URL target = URLFactory.newURL(fileURL("home.jsp"));
    // setRunnableTarget accepts a node or a URL. Setting a new target marks the project dirty.
    CommonUtils.setRunnableTarget(project, new TextNode(target));
    assertEquals(target, RunConfiguration.getInstance(project).getTargetURL());
    assertTrue(project.isDirty());
    project.markDirty(false);
    // Setting the same URL again is no change, so the project, cleaned just before, stays clean.
    CommonUtils.setRunnableTarget(project, URLFactory.newURL(fileURL("home.jsp")));
    assertFalse(project.isDirty());

    // A null project is accepted. A project with no registered web.xml node gives null from both
    // getters.
    assertNull(CommonUtils.getWebAppNode(null));
    assertNull(CommonUtils.getWebApp(project));
    WebAppNode webXml = new WebAppNode();
    WebAppNode.register(project, webXml);
    assertSame(webXml, CommonUtils.getWebAppNode(project));
    assertSame(webXml.getWebApp(), CommonUtils.getWebApp(project));

    // "/INDEX.jsp" differs from "index.jsp" only in case and its leading '/', so it counts as a
    // duplicate and is not added. A new name goes to the front of the list, and passing true
    // replaces the whole list with the new name.
    CommonUtils.setWelcomeFile(webXml, "index.jsp", false);
    CommonUtils.setWelcomeFile(webXml, "/INDEX.jsp", false);
    assertEquals(Arrays.asList("index.jsp"), webXml.getWebApp().getWelcomeFileList().getWelcomeFiles());
    CommonUtils.setWelcomeFile(webXml, "home.jsp", false);
    assertEquals(Arrays.asList("home.jsp", "index.jsp"), webXml.getWebApp().getWelcomeFileList().getWelcomeFiles());
    CommonUtils.setWelcomeFile(webXml, "start.jsp", true);
    assertEquals(Arrays.asList("start.jsp"), webXml.getWebApp().getWelcomeFileList().getWelcomeFiles());
    // Four calls give four commits: every setWelcomeFile commits the web.xml node, even the call
    // that added nothing.
    assertEquals(4, webXml.getCommitCount());
    try
    {
      // A null web.xml node is refused with IllegalArgumentException.
      CommonUtils.setWelcomeFile(null, "a.jsp", false);
      fail("no web.xml node");
    }
    catch (IllegalArgumentException expected)
    {
    }
  }

  @Test
  public void goToCode() throws Exception
  {
    Project project = new Project();
    JavaManager java = JavaManager.getJavaManager(project);
    URL classURL = URLFactory.newURL("file:/lib/app/Bean.class");
    URL sourceURL = URLFactory.newURL(fileURL("Bean.java"));
    java.addClass("app.Bean", new JavaClass(classURL));
    // getJotClass finds a class registered with the JavaManager by its full name, and gives null
    // for a blank name.
    assertSame(classURL, CommonUtils.getJotClass(project, "app.Bean").getURL());
    assertNull(CommonUtils.getJotClass(project, " "));
    // With only the compiled class registered, the class URL is returned. Once a source class is
    // registered, the source URL is preferred. A simple name without its package finds nothing.
    assertEquals(classURL, CommonUtils.getJavaSourceNode(project, "app.Bean").getURL());
    java.addSourceClass("app.Bean", new SourceClass(sourceURL));
    assertEquals(sourceURL, CommonUtils.getJavaSourceNode(project, "app.Bean").getURL());
    assertNull(CommonUtils.getJavaSourceNode(project, "Bean"));
    // No cache uses are left open, so each lookup above released what it took.
    assertEquals(0, java.getCacheSupport().getOpenUses());

    // Class nodes are looked up under each source root, then in a library's source project.
    URL src1 = URLFactory.newURL(fileURL("src1") + "/");
    URL src2 = URLFactory.newURL(fileURL("src2") + "/");
    PathsConfiguration.getInstance(project).getProjectSourcePath().add(src1);
    PathsConfiguration.getInstance(project).getProjectSourcePath().add(src2);
    // The class exists only under the second root, so the search has to go past src1 to find this
    // node.
    Node existing = NodeFactory.findOrCreate(URLFactory.newURL(src2, "app/Found.java"));
    assertSame(existing, CommonUtils.getClassNode(project, "app.Found", false));
    // When nothing matches and create is true, the node is made under the first source root, src1.
    assertEquals(URLFactory.newURL(src1, "app/Made.java"), CommonUtils.getClassNode(project, "app.Made", true).getURL());

    Project library = new Project();
    URL libSrc = URLFactory.newURL(fileURL("libsrc") + "/");
    PathsConfiguration.getInstance(library).getProjectSourcePath().add(libSrc);
    Node inLibrary = NodeFactory.findOrCreate(URLFactory.newURL(libSrc, "lib/Util.java"));
    // lib.Util lies under neither src1 nor src2, so it can only be found through this library
    // dependency.
    DependencyConfiguration.getInstance(project).addDependency(new Library(library));
    assertSame(inLibrary, CommonUtils.getClassNode(project, "lib.Util", false));

    // showEditor opens the node in a new editor next to the current one.
    EditorManager.getEditorManager().openDefaultEditorInFrame(Context.newIdeContext(new Node()));
    // The asserts check that the new editor becomes the current one, that it is shown, and that
    // its context carries the given project as well as the node.
    CommonUtils.showEditor(project, existing);
    Editor shown = CommonUtils.getCurrentEditor();
    assertSame(existing, shown.getContext().getNode());
    assertSame(project, shown.getContext().getProject());
    assertTrue(shown.isShown());
  }
}
