package sample;

import java.io.File;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import oracle.adfdt.controller.PageFlowConstants;
import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.adfdt.controller.diagram.shape.PageLink;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bm.diagrammer.shape.BaseDiagramShape;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;

/**
 * Opens the example editor on a page flow, adds a page for each name on the command line and a
 * link from each page to the next, marks the first page as the start page, hides and shows the
 * links in includes, and prints what the diagram holds.
 */
public class PageFlowExample {
  public static void main(String[] args) throws Exception {
    final String[] names = args.length > 0 ? args : new String[] { "home", "browse", "checkout" };
    final File dir = new File(System.getProperty("java.io.tmpdir"), "pageflow-example");
    final FlowDiagram[] diagram = new FlowDiagram[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        new FlowRegistration();
        FlowEditor editor = openEditor(dir);
        diagram[0] = (FlowDiagram)editor.getCurrentDiagram();
        try {
          buildFlow(diagram[0].getModel(), names);
        }
        catch (Exception e) {
          throw new IllegalStateException(e);
        }
        diagram[0].setStartNode((BasePageFlowNode)diagram[0].getShape(names[0], true).shapes().next());
        diagram[0].setShowIncluded(false);
        print("links in includes hidden", diagram[0]);
        diagram[0].setShowIncluded(true);
      }
    });
    // The diagram refreshes on the event thread; print once that is done.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        print("links in includes shown", diagram[0]);
      }
    });
  }

  /** Opens an editor of the registered diagram type on a new page flow in the folder. */
  public static FlowEditor openEditor(File dir) {
    Project project = new Project(URLFactory.newURL("file", new File(dir, "example.jpr").getPath()));
    XMLSourceNode source = new XMLSourceNode();
    source.setURL(URLFactory.newURL("file", new File(dir, "flow.xml").getPath()));
    FlowModelNode modelNode = new FlowModelNode();
    modelNode.setURL(URLFactory.newURL("file", new File(dir, "flow.pfd").getPath()));
    modelNode.setSourceNode(source);
    Context context = new Context();
    context.setProject(project);
    context.setNode(modelNode);
    FlowEditor editor = new FlowEditor();
    editor.setContext(context);
    editor.open();
    modelNode.createAndSetModelIfNeeded(project);
    editor.activate();
    return editor;
  }

  /** Adds a page per name and a link from each page to the next; the last link lies in an include. */
  public static void buildFlow(Model model, String[] names) throws Exception {
    PageComponent previous = null;
    for (int i = 0; i < names.length; i++) {
      PageComponent page = new PageComponent();
      model.addComponent(page);
      page.setId(names[i]);
      page.setLabel(names[i]);
      if (previous != null) {
        LinkComponent link = new LinkComponent();
        link.initTransition(previous, page);
        model.addComponent(link);
        link.setId(previous.getId() + PageFlowConstants.PAGELINK_ID_TOKEN_SEPARATOR + page.getId());
        link.setLabel("to " + names[i]);
        link.setVisible(i == names.length - 1);
      }
      previous = page;
    }
  }

  static void print(String title, FlowDiagram diagram) {
    System.out.println(title + ":");
    for (Iterator it = diagram.getShapeSet().shapes(); it.hasNext();) {
      DiagramShape shape = (DiagramShape)it.next();
      String kind = shape instanceof PageLink ? "link" : "page";
      String start = shape instanceof BasePageFlowNode &&
                     Boolean.TRUE.equals(((BasePageFlowNode)shape).getStart()) ? " start" : "";
      String visible = ((BaseDiagramShape)shape).isVisible() ? "visible" : "hidden";
      System.out.println("  " + kind + " " + shape.getName() + start + " " + visible);
    }
  }
}
