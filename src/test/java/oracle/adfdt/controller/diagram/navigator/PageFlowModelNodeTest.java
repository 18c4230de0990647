/*
 * Checks how the diagram's navigator node reacts to messages from its XML source node, relays some
 * of them to its own observers, builds its model once, and passes save and dirty state to the
 * source node. Heard records the ids of the messages an observer receives, so each test compares
 * which messages arrived and in what order. The first test ends by closing the source node, after
 * which the node has no source, no model and no text buffer.
 */
package oracle.adfdt.controller.diagram.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.adfdt.controller.diagram.PageFlowFixture;
import oracle.adfdt.controller.diagram.model.Model;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Observer;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFactory;

import org.junit.Test;

import sample.FlowEditor;
import sample.FlowModelNode;

/** Job 20: the diagram node in the navigator. */
public class PageFlowModelNodeTest
{
  /**
   * Observer that keeps every UpdateMessage id it receives, in arrival order.
   */
  private static class Heard implements Observer
  {
    final List<Integer> ids = new ArrayList<Integer>();

    public void update(Object observed, UpdateMessage change) { ids.add(change.getMessageID()); }
  }

  @Test
  public void sourceNodeMessagesAreHandledAndRelayed() throws Exception
  {
    PageFlowFixture flow = new PageFlowFixture();
    PageFlowModelNode node = flow.modelNode();
    XMLSourceNode source = node.getSourceNode();
    Heard heard = new Heard();
    node.attach(heard);

    // OBJECT_CLOSED from a different source node is ignored: the node keeps its own source and
    // nothing is relayed for it.
    node.update(new XMLSourceNode(), new UpdateMessage(UpdateMessage.OBJECT_CLOSED));
    // CHILD_ADDED is absorbed; only STRUCTURE_CHANGED, OBJECT_RELOADED and OBJECT_CLOSED reach
    // Heard.
    source.notifyObservers(source, new UpdateMessage(UpdateMessage.CHILD_ADDED));
    source.notifyObservers(source, new UpdateMessage(UpdateMessage.STRUCTURE_CHANGED));
    // Cleared so only what the reload causes is counted.
    flow.diagram.calls.clear();
    source.notifyObservers(source, new UpdateMessage(UpdateMessage.OBJECT_RELOADED));
    PageFlowFixture.flush();
    // Once flushed, the reload produces exactly one diagram call.
    assertEquals(1, flow.diagram.calls.size());
    assertSame(source, node.getSourceNode());

    // The node hands out its source's text buffer; counts: the test's own acquire makes 1, the
    // node's acquire 2, the node's release back to 1.
    assertSame(source.acquireTextBuffer(), node.acquireTextBuffer());
    node.releaseTextBuffer();
    assertEquals(1, source.getAcquireCount());

    source.notifyObservers(source, new UpdateMessage(UpdateMessage.OBJECT_CLOSED));
    // Closing its own source drops the source node and the model and leaves the node not open.
    assertNull(node.getSourceNode());
    assertNull(node.getModel());
    assertFalse(node.isOpen());
    assertEquals(Arrays.asList(UpdateMessage.STRUCTURE_CHANGED, UpdateMessage.OBJECT_RELOADED,
                               UpdateMessage.OBJECT_CLOSED), heard.ids);
    assertNull(node.acquireTextBuffer());
  }

  @Test
  public void theModelIsMadeOnceAndGivenToADiagramWithoutOne() throws Exception
  {
    FlowModelNode node = new FlowModelNode();
    PageFlowFixture.TracingDiagram diagram =
      new PageFlowFixture.TracingDiagram(new FlowEditor(), FlowEditor.DIAGRAM_TYPE, "flow.pfd");
    node.setDiagram(diagram);
    // With a null project no model is made.
    node.createAndSetModelIfNeeded(null);
    assertNull(node.getModel());

    node.createAndSetModelIfNeeded(new Project());
    Model model = node.getModel();
    assertSame(model, diagram.getModel());
    // A second call with another project keeps the model already made.
    node.createAndSetModelIfNeeded(new Project());
    assertSame(model, node.getModel());
  }

  @Test
  public void saveAndDirtyStateReachTheSourceNode() throws Exception
  {
    File dir = java.nio.file.Files.createTempDirectory("pageflow").toFile();
    FlowModelNode node = new FlowModelNode();
    XMLSourceNode source = new XMLSourceNode();
    node.setSourceNode(source);
    Heard heard = new Heard();
    source.attach(heard);

    File file = new File(dir, "flow.pfd");
    node.setURL(URLFactory.newURL("file", file.getPath()));
    // Two saves, one before and one after the file exists, produce a single
    // COMPOSITE_STATE_CHANGED for the source node's observers.
    node.save();
    assertTrue(file.createNewFile());
    node.save();
    assertEquals(Arrays.asList(UpdateMessage.COMPOSITE_STATE_CHANGED), heard.ids);

    heard.ids.clear();
    node.markDirty(true);
    // Marking dirty twice yields one ATTRIBUTE_CHANGED, and clearing yields another, giving the
    // two expected below.
    node.markDirty(true);
    assertTrue(node.isDirty());
    assertTrue(source.getAttributes().isSet(ElementAttributes.DIRTY_COMPOSITE));
    node.markDirty(false);
    // The dirty flag is kept as DIRTY_COMPOSITE on the source node's attributes.
    assertFalse(source.getAttributes().isSet(ElementAttributes.DIRTY_COMPOSITE));
    assertEquals(Arrays.asList(UpdateMessage.ATTRIBUTE_CHANGED, UpdateMessage.ATTRIBUTE_CHANGED), heard.ids);
  }
}
