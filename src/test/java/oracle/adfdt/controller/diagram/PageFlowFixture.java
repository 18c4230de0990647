/*
 * Opens the example editor on a new temporary directory, on the Swing event thread, and exposes
 * the editor, its tracing diagram and its model to the tests. TracingDiagram appends a string for
 * each refresh, start change and paste, so a test can clear the list and then count the calls one
 * step makes. Static helpers run work on the event thread and wait for it, wait for posted work to
 * drain, and close the first dialog from a background thread. Shapes are looked up by name on the
 * fixture's diagram.
 */
package oracle.adfdt.controller.diagram;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.model.ModelComponentEvent;
import oracle.adfdt.controller.diagram.navigator.PageFlowModelNode;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.AppContext;
import oracle.bm.diagrammer.shape.DiagramShape;

import sample.FlowDiagram;
import sample.FlowEditor;
import sample.FlowRegistration;
import sample.PageFlowExample;

/** The example editor opened on a new page flow, with a diagram that records its hooks. */
public class PageFlowFixture
{
  /** The example's diagram, recording what the library calls on it. */
  public static class TracingDiagram extends FlowDiagram
  {
    /**
     * Each entry starts with the hook's name; tests clear the list and then check its size or
     * contents.
     */
    public final List<String> calls = new ArrayList<String>();

    public TracingDiagram(AppContext theApp, String type, String filename)
    {
      super(theApp, type, filename);
    }

    protected void refreshDiagramInternal() throws Exception
    {
      // Records the refreshing flag and how many shapes are named home at the moment of the
      // refresh.
      calls.add("refresh " + isRefreshing() + " " + getShape("home").size());
    }

    protected void handleStartChanged(ModelComponentEvent event)
    {
      // Records the id of the component carried by the start-change event.
      calls.add("start " + event.getModelComponent().getId());
    }

    public int createShapesFromInfoForPaste(InfoMap[] coreArray, boolean create, java.awt.geom.Point2D.Float position,
                                            boolean centerOnPoint, boolean adjustByDiagramExtent)
    {
      // Records the pasting flag as seen on entry, before the call is passed on to the superclass.
      calls.add("paste while pasting " + isPasting());
      return super.createShapesFromInfoForPaste(coreArray, create, position, centerOnPoint, adjustByDiagramExtent);
    }
  }

  public static class TracingRegistration extends FlowRegistration
  {
    /**
     * Makes the editor build TracingDiagram, which the constructor's cast depends on.
     */
    protected Class getDiagramClass() { return TracingDiagram.class; }
  }

  public final File dir;
  public final FlowEditor editor;
  public final TracingDiagram diagram;
  public final Model model;

  public PageFlowFixture() throws Exception
  {
    // Must be constructed before the editor opens, or the diagram cast below would fail.
    new TracingRegistration();
    // Each fixture gets its own new directory, so no files are shared between tests.
    dir = Files.createTempDirectory("pageflow").toFile();
    editor = onEdt(new Callable<FlowEditor>()
    {
      public FlowEditor call() { return PageFlowExample.openEditor(dir); }
    });
    // Lets work queued during open finish before the current diagram is read.
    flush();
    diagram = (TracingDiagram)editor.getCurrentDiagram();
    model = diagram.getModel();
  }

  public PageFlowModelNode modelNode() { return editor.getModelNode(); }

  /** Adds the pages, a link from each to the next, and lets the diagram draw them. */
  public void build(final String... names) throws Exception
  {
    onEdt(new Callable<Object>()
    {
      public Object call() throws Exception
      {
        PageFlowExample.buildFlow(model, names);
        return null;
      }
    });
    flush();
  }

  public DiagramShape shape(String name)
  {
    // The second argument asks getShape for its set of shapes; this method returns the first one,
    // or null if the set is empty.
    Iterator it = diagram.getShape(name, true).shapes();
    return it.hasNext() ? (DiagramShape)it.next() : null;
  }

  public static <T> T onEdt(final Callable<T> work) throws Exception
  {
    // A Runnable can return neither a value nor a checked exception, so slot 0 carries the result
    // and slot 1 the exception back to the calling thread.
    final Object[] result = new Object[2];
    // invokeAndWait blocks until the work has run, and throws an Error if called from the event
    // thread itself, so onEdt must be called from another thread.
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        try
        {
          result[0] = work.call();
        }
        catch (Exception e)
        {
          result[1] = e;
        }
      }
    });
    // The exception is rethrown on the caller's thread so that the test fails there.
    if (result[1] != null)
      throw (Exception)result[1];
    return (T)result[0];
  }

  /** Closes the first dialog that shows, as a user would. */
  public static Thread closeTheDialog()
  {
    Thread closer = new Thread()
    {
      public void run()
      {
        // Polls up to 500 times with 20 ms sleeps, which is about ten seconds, and then ends
        // without closing anything.
        for (int i = 0; i < 500; i++)
        {
          for (Window window : Window.getWindows())
            if (window instanceof JDialog && window.isShowing())
            {
              // Only the first showing JDialog found is disposed, and the thread then stops.
              window.dispose();
              return;
            }
          try
          {
            Thread.sleep(20);
          }
          catch (InterruptedException e)
          {
            // An interrupt ends the thread quietly.
            return;
          }
        }
      }
    };
    closer.start();
    return closer;
  }

  /** Waits until the work posted to the event thread, and the work that posts, has run. */
  public static void flush() throws Exception
  {
    // Each empty invokeAndWait returns only after the events queued before it have run; three
    // rounds also cover work queued by those events, and by what they queue in turn.
    for (int i = 0; i < 3; i++)
      SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
  }
}
