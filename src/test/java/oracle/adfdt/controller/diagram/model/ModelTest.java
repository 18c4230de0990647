/*
 * Exercises Model with the example's impl classes: adding, removing, pasting and re-keying
 * components, the events listeners hear, property changes, the wiring of links between pages, and
 * failures that must leave the model as it was. Recorder turns each event into a string, so a
 * whole event sequence can be checked with one list comparison. ReloadingModelImpl and anonymous
 * impls override reload or remove to reach the reload and failure paths. Each test gets a fresh
 * model and recorder, since JUnit 4 makes a new instance per test method.
 */
package oracle.adfdt.controller.diagram.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import sample.FlowModelImpl;
import sample.LinkComponent;
import sample.LinkImpl;
import sample.PageComponent;
import sample.PageImpl;

/** Jobs 1 to 4: the page flow model, driven with the example's model classes. */
public class ModelTest
{
  /** Records the model events it hears as "kind:id[:property:new:old]". */
  static class Recorder implements ModelListener
  {
    final List<String> events = new ArrayList<String>();

    public void modelInitialized(ModelEvent event) { events.add("initialized:" + event.getType()); }
    public void modelComponentAdded(ModelComponentEvent event) { events.add("added:" + event.getModelComponent().getId()); }
    public void modelComponentRemoved(ModelComponentEvent event) { events.add("removed:" + event.getModelComponent().getId()); }
    public void modelComponentSelected(ModelComponentEvent event) { events.add("selected:" + event.getModelComponent().getId()); }
    public void modelComponentChanged(ModelComponentChangeEvent event)
    {
      // Change events are recorded with the new value before the original one.
      events.add("changed:" + event.getModelComponent().getId() + ":" + event.getChangedProperty() + ":" +
                 event.getNewValue() + ":" + event.getOriginalValue());
    }
  }

  /** A model impl whose reload adds one page, as reading a changed file would. */
  static class ReloadingModelImpl extends FlowModelImpl
  {
    public void reloadModel() throws Exception
    {
      // Adds through the model itself while the model is reloading, so the test can check that
      // this add is not heard as an added event.
      getModel().addComponent(new PageComponent());
    }
  }

  private final Model mModel = new Model(new FlowModelImpl());
  private final Recorder mRecorder = new Recorder();

  /**
   * The id is set after the add because setting an id needs an impl, which the add supplies, as
   * the orphan case in changeAComponentsProperties shows.
   */
  private PageComponent addPage(Model model, String id) throws Exception
  {
    PageComponent page = new PageComponent();
    model.addComponent(page);
    page.setId(id);
    return page;
  }

  /**
   * The transition is wired before the add, so the link goes into the model already joined to both
   * pages.
   */
  private LinkComponent addLink(Model model, PageComponent from, PageComponent to) throws Exception
  {
    LinkComponent link = new LinkComponent();
    link.initTransition(from, to);
    model.addComponent(link);
    return link;
  }

  @Test
  public void buildAndEditAModel() throws Exception
  {
    mModel.addModelListener(mRecorder);
    PageComponent home = new PageComponent();
    // Default ids combine the type with a count running over all components, so the three adds
    // give page1, page2 and then link3.
    mModel.addComponent(home);
    PageComponent cart = new PageComponent();
    mModel.addComponent(cart);
    LinkComponent link = addLink(mModel, home, cart);

    assertTrue(home.getModelComponentImpl() instanceof PageImpl);
    assertSame(home, mModel.getComponent("page1"));
    assertSame(link, mModel.getComponent("link3"));
    assertTrue(mModel.getModelComponents(Vertex.class).containsAll(Arrays.asList(home, cart)));
    assertEquals(2, mModel.getModelComponents(Vertex.class).size());
    assertEquals(Arrays.asList(link), mModel.getModelComponents(Transition.class));

    // Removing the selected component also clears the selection and drops its page2 key.
    mModel.setSelectedComponent(cart);
    mModel.removeComponent(cart);
    assertNull(mModel.getComponent("page2"));
    assertNull(mModel.getSelectedComponent());

    // The copy is renamed before the paste, outside the model, so no change event appears; the
    // paste is heard as added:home-copy.
    PageComponent copy = (PageComponent)home.copy();
    copy.setId("home-copy");
    mModel.paste(copy);
    assertSame(copy, mModel.getComponent("home-copy"));
    assertEquals(Arrays.asList("added:page1", "added:page2", "added:link3", "selected:page2",
                               "removed:page2", "added:home-copy"), mRecorder.events);

    // An impl renamed behind the model's back is re-keyed by sanitizeRefs.
    home.getModelComponentImpl().setId("renamed");
    // sanitizeRefs returns the number of components it re-keyed, here 1.
    assertEquals(1, mModel.sanitizeRefs());
    assertSame(home, mModel.getComponent("renamed"));
    assertNull(mModel.getComponent("page1"));

    try
    {
      mModel.addModelListener(null);
      fail("a null listener is refused");
    }
    catch (IllegalArgumentException expected)
    {
    }
  }

  @Test
  public void reloadSendsNoAddedEventsThenReloadInitialized() throws Exception
  {
    Model model = new Model(new ReloadingModelImpl());
    model.addModelListener(mRecorder);
    // The reload adds one page, yet listeners hear only initialized with type 1 and no added
    // event.
    model.reloadModel();
    assertEquals(Arrays.asList("initialized:1"), mRecorder.events);
    assertEquals(1, model.getModelComponents().size());
    assertFalse(model.isReloading());

    // A reload that fails still ends reloading, so later adds are heard.
    Model failing = new Model(new FlowModelImpl()
    {
      public void reloadModel() throws Exception { throw new Exception("unreadable"); }
    });
    failing.addModelListener(mRecorder);
    try
    {
      failing.reloadModel();
      fail("the reload failed");
    }
    catch (Exception expected)
    {
    }
    // The failed reload recorded nothing, so index 1 is this add, which proves that reloading
    // ended.
    addPage(failing, "home");
    assertTrue(mRecorder.events.get(1).startsWith("added:"));
  }

  @Test
  public void changeAComponentsProperties() throws Exception
  {
    PageComponent page = addPage(mModel, "home");
    mModel.addModelListener(mRecorder);

    // An id that starts with the old one is re-keyed too.
    page.setId("homepage");
    assertSame(page, mModel.getComponent("homepage"));
    assertNull(mModel.getComponent("home"));
    // Each setter sends one change event; label and start were null before, and visible was true.
    page.setLabel("Start");
    page.setVisible(false);
    page.setStart(Boolean.TRUE);
    assertEquals(Arrays.asList("changed:homepage:id:homepage:home", "changed:homepage:label:Start:null",
                               "changed:homepage:visible:false:true", "changed:homepage:start:true:null"),
                 mRecorder.events);

    // The copy equals the original and its new impl is equal and hashes alike (the HashSet finds
    // it), but the copy has no model, and the original keeps its key.
    ModelComponent copy = page.copy();
    assertEquals(page, copy);
    assertNotSame(page.getModelComponentImpl(), copy.getModelComponentImpl());
    assertTrue(new HashSet<Object>(Arrays.asList(page.getModelComponentImpl())).contains(copy.getModelComponentImpl()));
    assertNull(copy.getModel());
    assertSame(page, mModel.getComponent("homepage"));

    try
    {
      // With no impl there is nowhere to store an id, so setId throws
      // ImplementationNotSetException.
      new PageComponent().setId("orphan");
      fail("a component without an impl has no id to set");
    }
    catch (ImplementationNotSetException expected)
    {
    }
  }

  @Test
  public void connectPagesWithTransitions() throws Exception
  {
    PageComponent home = addPage(mModel, "home");
    PageComponent cart = addPage(mModel, "cart");
    LinkComponent link = addLink(mModel, home, cart);

    // The link's impl holds the same page objects as its source and destination.
    LinkImpl impl = (LinkImpl)link.getModelComponentImpl();
    assertSame(home, impl.getSourceNode());
    assertSame(cart, impl.getDestNode());
    assertSame(home, link.getSourceNode());

    // A component built from an impl is wired to the vertices already in the model.
    LinkComponent copy = (LinkComponent)link.copy();
    assertSame(home, copy.getSourceNode());
    assertSame(cart, copy.getDestNode());

    // A Vertex that is not a ModelComponent, used to show that both checks below need a model
    // component.
    Vertex notAComponent = new Vertex()
    {
      public Boolean getStart() { return null; }
      public void setStart(Boolean start) { }
    };
    // Both a null vertex and one that is not a component are refused with
    // IllegalArgumentException, by initTransition and by the impl's setSourceNode alike.
    for (Vertex bad : new Vertex[] { null, notAComponent })
    {
      try
      {
        new LinkComponent().initTransition(home, bad);
        fail("refused: " + bad);
      }
      catch (IllegalArgumentException expected)
      {
      }
      try
      {
        impl.setSourceNode(bad);
        fail("refused by the impl: " + bad);
      }
      catch (IllegalArgumentException expected)
      {
      }
    }
  }

  @Test
  public void failedAddsAndRemovesLeaveTheModelAsItWas() throws Exception
  {
    // The impl's store refuses every removal, in order to reach the failed-remove path.
    Model model = new Model(new FlowModelImpl()
    {
      public void removeComponent(ModelComponentImpl impl)
      {
        throw new IllegalStateException("the store refuses");
      }
    });
    PageComponent page = addPage(model, "home");
    model.addModelListener(mRecorder);

    // The refused remove does not throw here; the page stays under its key and keeps its impl.
    model.removeComponent(page);
    assertSame(page, model.getComponent("home"));
    assertTrue(page.getModelComponentImpl() instanceof PageImpl);

    // An abstract impl class makes the add fail with InstantiationException, before the component
    // is put in the model.
    PageComponent noImpl = new PageComponent()
    {
      protected Class getImplClass() { return VertexImplAdapter.class; }
    };
    try
    {
      model.addComponent(noImpl);
      fail("an abstract impl class cannot be made");
    }
    catch (InstantiationException expected)
    {
    }
    // After the failed remove and the failed add, the model still holds one component and the
    // recorder has heard no events.
    assertEquals(1, model.getModelComponents().size());
    assertEquals(new ArrayList<String>(), mRecorder.events);

    // Re-keying onto an id that is taken drops the old key and keeps the holder of the new one.
    PageComponent cart = addPage(model, "cart");
    // sanitizeRef takes the old id and then the new one.
    model.sanitizeRef("home", "cart");
    assertSame(cart, model.getComponent("cart"));
    assertNull(model.getComponent("home"));
  }
}
