/*
 * Drives the example flow editor through opening, activation and selection, and checks what each
 * step leaves behind: the diagram it opens, the updates heard by the source node and by the model,
 * the selection handed to the IDE, and the read-only state. The first test builds its own context
 * with no source node and relies on a background thread from the fixture to dismiss the error
 * dialog. The other tests start from a fixture editor and reuse its project or model node, so the
 * fixture must exist before the editor under test is given a context.
 */
package oracle.adfdt.controller.diagram;

import static oracle.adfdt.controller.diagram.PageFlowFixture.flush;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;

import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.ModelComponentChangeEvent;
import oracle.adfdt.controller.diagram.model.ModelComponentEvent;
import oracle.adfdt.controller.diagram.model.ModelEvent;
import oracle.adfdt.controller.diagram.model.ModelListener;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.selection.XmlSelectionElement;
import oracle.bm.commonIde.IDEModelerProjectContext;
import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.ide.Context;
import oracle.ide.editor.OpenAbortedException;
import oracle.ide.model.Element;
import oracle.ide.model.Observer;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;

import org.junit.Test;

import sample.FlowEditor;
import sample.FlowModelNode;

/** Job 13: opening, activating and selecting in the page flow editor. */
public class EditorTest
{
  @Test
  public void openWithoutASourceNodeShowsAnErrorAndAborts() throws Exception
  {
    // Built only so that editors create TracingDiagram, as the second test's instanceof check
    // shows; the object itself is not kept.
    new PageFlowFixture.TracingRegistration();
    FlowEditor editor = new FlowEditor();
    Context context = new Context();
    context.setProject(new Project());
    context.setNode(new FlowModelNode());
    // The key event is put in the context so the test can check afterwards whether open consumed
    // it.
    KeyEvent trigger = new KeyEvent(new JButton(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_O, 'o');
    context.setEvent(trigger);
    editor.setContext(context);

    // The closer must already be running when open is called, because open shows a dialog on this
    // path and the thread is what disposes it.
    Thread closer = PageFlowFixture.closeTheDialog();
    try
    {
      // With no source node behind the model node, open is expected to throw OpenAbortedException
      // rather than return.
      editor.open();
      fail("no source node, no diagram");
    }
    catch (OpenAbortedException expected)
    {
    }
    // Joining waits until the closer has disposed the dialog or given up after about ten seconds,
    // so the assertions never race it.
    closer.join();
    // An aborted open still consumes the triggering event and leaves no current diagram.
    assertTrue(trigger.isConsumed());
    assertEquals(null, editor.getCurrentDiagram());
  }

  @Test
  public void openSavesTheModelNodeAndEnsuresTheModelerSettings() throws Exception
  {
    PageFlowFixture flow = new PageFlowFixture();
    final List<Integer> heard = new ArrayList<Integer>();
    XMLSourceNode source = flow.modelNode().getSourceNode();
    // The observer records only each update's message id, so the whole sequence can be compared as
    // a list.
    source.attach(new Observer()
    {
      public void update(Object observed, UpdateMessage change) { heard.add(change.getMessageID()); }
    });
    // The new editor shares the fixture's project and model node, so it opens the same source node
    // that the observer watches.
    Project project = flow.editor.getProject();
    FlowEditor editor = new FlowEditor();
    Context context = new Context();
    context.setProject(project);
    context.setNode(flow.modelNode());
    editor.setContext(context);
    editor.open();

    // The fixture already constructed TracingRegistration, so the opened diagram is of the tracing
    // class.
    assertTrue(editor.getCurrentDiagram() instanceof PageFlowFixture.TracingDiagram);
    // Opening sends exactly one update, COMPOSITE_STATE_CHANGED, to the source node's observers.
    assertEquals(Arrays.asList(UpdateMessage.COMPOSITE_STATE_CHANGED), heard);
    // After open, modeler settings exist for the project.
    assertNotNull(IDEModelerProjectContext.getSettings(project));
  }

  @Test
  public void activationReloadsOrDeliversPendingNotifications() throws Exception
  {
    PageFlowFixture flow = new PageFlowFixture();
    flow.build("home", "cart");
    final List<String> heard = new ArrayList<String>();
    // Only initialization is recorded, as "initialized " followed by the event type; the other
    // callbacks are left empty.
    flow.model.addModelListener(new ModelListener()
    {
      public void modelInitialized(ModelEvent event) { heard.add("initialized " + event.getType()); }
      public void modelComponentAdded(ModelComponentEvent event) { }
      public void modelComponentRemoved(ModelComponentEvent event) { }
      public void modelComponentChanged(ModelComponentChangeEvent event) { }
      public void modelComponentSelected(ModelComponentEvent event) { }
    });
    // The fixture editor starts out active, so it must be deactivated before activate can be
    // exercised.
    assertTrue(flow.editor.isActive());
    flow.editor.deactivate();
    assertFalse(flow.editor.isActive());

    // With the reload flag set, activate reloads the model; after flush the listener has heard a
    // single initialized event of type 1, and the flag has been reset to false.
    flow.editor.setReloadModelWhenActivated(true);
    flow.editor.activate();
    flush();
    assertEquals(Arrays.asList("initialized 1"), heard);
    assertFalse(flow.editor.getReloadModelWhenActivated());

    // A shape queued for notification is told of its model's change on the next activation.
    DiagramShape shape = flow.shape("home");
    // The impl is renamed straight to start, so only a queued notification can bring the shape's
    // reference up to date.
    flow.model.getComponent("home").getModelComponentImpl().setId("start");
    flow.editor.notifyWhenActivated(shape);
    // Clearing here makes the count below cover this activation alone.
    flow.diagram.calls.clear();
    flow.editor.activate();
    flush();
    assertEquals("start", shape.getPrimaryElement().getReferenceID());
    // The queued shape is updated and the tracing diagram records exactly one call.
    assertEquals(1, flow.diagram.calls.size());

    // A second activation finds nothing queued, so the diagram records no calls.
    flow.diagram.calls.clear();
    flow.editor.activate();
    flush();
    assertEquals(0, flow.diagram.calls.size());
  }

  @Test
  public void contextSelectionDiagramObjectAndReadOnly() throws Exception
  {
    PageFlowFixture flow = new PageFlowFixture();
    flow.build("home");
    FlowModelNode modelNode = (FlowModelNode)flow.modelNode();

    // An editor opened on the XML source node finds the diagram node, which becomes the context node.
    FlowEditor editor = new FlowEditor();
    Context context = new Context();
    context.setProject(flow.editor.getProject());
    context.setNode(modelNode.getSourceNode());
    editor.setContext(context);
    assertSame(modelNode, editor.getModelNode());
    assertSame(modelNode.getSourceNode(), editor.getSourceNode());
    assertSame(modelNode, editor.getContext().getNode());

    // With the home shape selected, the editor reports one selected element, and it wraps the XML.
    flow.diagram.setSelectedElement(flow.shape("home"));
    Element[] selection = editor.getSelectionFromUI();
    assertEquals(1, selection.length);
    assertTrue(selection[0] instanceof XmlSelectionElement);

    // When a component is reported as not in the source document, the selection falls back to the
    // model node itself.
    FlowEditor outside = new FlowEditor()
    {
      protected boolean isInSourceDocument(ModelComponent mc) { return false; }
    };
    outside.setContext(context);
    assertSame(modelNode, outside.getSelectionFromUI()[0]);

    // Passing null returns true and gives the diagram a primary element of DIAGRAM_TYPE whose
    // reference id differs from the one it had before.
    ElementReference before = flow.diagram.getPrimaryElement();
    assertTrue(editor.setDiagramObject(flow.diagram, null));
    assertEquals(FlowEditor.DIAGRAM_TYPE, flow.diagram.getPrimaryElement().getType());
    assertNotSame(before.getReferenceID(), flow.diagram.getPrimaryElement().getReferenceID());

    // The read-only answer follows the model node's own flag.
    assertFalse(editor.isCurrentDiagramReadOnly());
    modelNode.setReadOnly(true);
    assertTrue(editor.isCurrentDiagramReadOnly());
  }
}
