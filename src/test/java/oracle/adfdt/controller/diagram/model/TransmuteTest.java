/*
 * Checks that a transmutable model moves from FlowModelImpl to TargetModelImpl through ordered
 * phases, and that it refuses when it cannot. Recorder and PhaseTransmuter both append to the
 * shared mCalls list, so one log holds listener events and transmuter runs interleaved in the
 * order they happen. The first test compares that whole sequence and then checks every component's
 * new owner, id, label and link ends. The other tests expect a TransmuteException, with the
 * model's type unchanged, when a component class has no transmuter or the model was never made
 * transmutable.
 */
package oracle.adfdt.controller.diagram.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import sample.FlowModelImpl;
import sample.LinkComponent;
import sample.PageComponent;

/** Job 4: transmuting a model to another implementation, and the rules the phases follow. */
public class TransmuteTest implements TransmutePhases
{
  /** The implementation the model is transmuted to. */
  public static class TargetModelImpl extends FlowModelImpl
  {
    /**
     * Receives the implementation being transmuted from and hands it to the FlowModelImpl
     * constructor, which may throw TransmuteException.
     */
    public TargetModelImpl(ModelImpl transmuteFrom) throws TransmuteException
    {
      super(transmuteFrom);
    }
  }

  /**
   * Shared log written by the inner Recorder and PhaseTransmuter; JUnit 4 makes a new test
   * instance per test method, so each test starts with an empty list.
   */
  private final List<String> mCalls = new ArrayList<String>();

  /**
   * Non-static so it can append to mCalls; each instance is registered for exactly one phase.
   */
  private class PhaseTransmuter extends ModelTransmuter
  {
    private final String mPhase;

    PhaseTransmuter(String phase) { mPhase = phase; }

    public Class fromModelType() { return FlowModelImpl.class; }
    public Class toModelType() { return TargetModelImpl.class; }
    /**
     * Only the one phase is returned, so the expected log shows a pre transmuter only between
     * "begin pre" and "complete pre" and a post one only between "begin post" and "complete post".
     */
    public String[] getTransmutePhases() { return new String[] { mPhase }; }

    public void transmute(ModelImpl modelImpl) throws Exception
    {
      // The base work runs before the entry is logged; the logged type is still FlowModelImpl even
      // in the post phase, so the model's type changes only after post transmuters run.
      super.transmute(modelImpl);
      mCalls.add(mPhase + " transmuter on " + modelImpl.getType().getSimpleName());
    }
  }

  /**
   * Static and log-free; it claims exactly the component classes passed to its constructor.
   */
  private static class ComponentTransmuter extends ModelComponentTransmuter
  {
    private final Class[] mTransmutables;

    ComponentTransmuter(Class... transmutables) { mTransmutables = transmutables; }

    public Class fromModelType() { return FlowModelImpl.class; }
    public Class toModelType() { return TargetModelImpl.class; }
    public Class[] getTransmutables() { return mTransmutables; }
  }

  /**
   * Turns each listener callback into a fixed string; the completion entry carries the status,
   * which the tests expect as "succeeded" or "failed".
   */
  private class Recorder implements TransmuteListener
  {
    public void transmuteBegin(TransmuteEvent e) { mCalls.add("begin"); }
    public void transmuteComplete(TransmuteEvent e) { mCalls.add("complete " + e.getStatus()); }
    public void beginPreTransmute(TransmuteEvent e) { mCalls.add("begin pre"); }
    public void completePreTransmute(TransmuteEvent e) { mCalls.add("complete pre"); }
    public void beginTransmuteModel(TransmuteEvent e) { mCalls.add("begin model"); }
    public void completeTransmuteModel(TransmuteEvent e) { mCalls.add("complete model"); }
    public void beginTransmuteComponents(TransmuteEvent e) { mCalls.add("begin components"); }
    public void completeTransmuteComponents(TransmuteEvent e) { mCalls.add("complete components"); }
    public void beginResolveReferences(TransmuteEvent e) { mCalls.add("begin refs"); }
    public void completeResolveReferences(TransmuteEvent e) { mCalls.add("complete refs"); }
    public void beginPostTransmute(TransmuteEvent e) { mCalls.add("begin post"); }
    public void completePostTransmute(TransmuteEvent e) { mCalls.add("complete post"); }
  }

  /** A transmutable model of two pages and a link, with the recorder listening. */
  private Model newFlow() throws Exception
  {
    Model model = new Model(new FlowModelImpl());
    // Without this flag the third test shows transmute throwing and addModelTransmuter being
    // ignored.
    model.setTransmutable(true);
    // Attached before any component is added, yet the expected log starts with "begin", so adding
    // components records nothing.
    model.addTransmuteListener(new Recorder());
    PageComponent home = new PageComponent();
    model.addComponent(home);
    home.setId("home");
    home.setLabel("Home");
    PageComponent cart = new PageComponent();
    model.addComponent(cart);
    cart.setId("cart");
    LinkComponent link = new LinkComponent();
    // The link is given no explicit id; the tests find it as "link3", with home as its source
    // node.
    link.initTransition(home, cart);
    model.addComponent(link);
    link.setLabel("buy");
    return model;
  }

  @Test
  public void transmuteRunsThePhasesAndMovesEveryComponent() throws Exception
  {
    Model model = newFlow();
    // One model transmuter a phase and one component transmuter a class: each runs where it matches.
    model.addModelTransmuter(new PhaseTransmuter(PHASE_PRE_TRANSMUTE));
    model.addModelTransmuter(new PhaseTransmuter(PHASE_POST_TRANSMUTE));
    model.addModelComponentTransmuter(new ComponentTransmuter(PageComponent.class));
    // Both page and link classes are covered, so every component in the flow has a transmuter;
    // compare the second test, where the link has none.
    model.addModelComponentTransmuter(new ComponentTransmuter(LinkComponent.class));

    model.transmute(TargetModelImpl.class);

    // Exact order: overall begin, then pre, model, components, references and post, each bracketed
    // by its begin and complete events, then completion with status "succeeded".
    assertEquals(Arrays.asList("begin", "begin pre", PHASE_PRE_TRANSMUTE + " transmuter on FlowModelImpl",
                               "complete pre", "begin model", "complete model", "begin components",
                               "complete components", "begin refs", "complete refs", "begin post",
                               PHASE_POST_TRANSMUTE + " transmuter on FlowModelImpl", "complete post",
                               "complete succeeded"), mCalls);
    assertSame(TargetModelImpl.class, model.getType());
    // Id and expected label for each component; cart was never given a label, so null is expected.
    String[][] expected = { { "home", "Home" }, { "cart", null }, { "link3", "buy" } };
    for (String[] idAndLabel : expected)
    {
      ModelComponent component = model.getComponent(idAndLabel[0]);
      // Each component now sits on an implementation whose model is the TargetModelImpl.
      assertTrue(component.getModelComponentImpl().getModel() instanceof TargetModelImpl);
      assertEquals(idAndLabel[0], component.getId());
      assertEquals(idAndLabel[1], component.getLabel());
    }
    // Resolving references leaves the link's source pointing at the same ModelComponent object the
    // model returns for "home".
    assertSame(model.getComponent("home"),
               ((Transition)model.getComponent("link3").getModelComponentImpl()).getSourceNode());

    // Transmuting to the type the model already has does nothing.
    mCalls.clear();
    model.transmute(TargetModelImpl.class);
    // Not even "begin" is logged: transmuting to the current type returns before any event.
    assertEquals(new ArrayList<String>(), mCalls);
  }

  @Test
  public void aComponentWithoutATransmuterFailsTheTransmute() throws Exception
  {
    Model model = newFlow();
    // Only pages are covered, so the link makes the components phase fail.
    model.addModelComponentTransmuter(new ComponentTransmuter(PageComponent.class));
    try
    {
      model.transmute(TargetModelImpl.class);
      fail("the link has no transmuter");
    }
    catch (TransmuteException expected)
    {
    }
    // The failure ends the run with "complete failed"; the components phase began but never
    // completed.
    assertEquals("complete failed", mCalls.get(mCalls.size() - 1));
    assertTrue(mCalls.contains("begin components"));
    assertTrue(!mCalls.contains("complete components"));
    // A failed transmute leaves the model on its original implementation type.
    assertSame(FlowModelImpl.class, model.getType());
  }

  @Test
  public void aModelThatIsNotTransmutableRefusesAndIgnoresTransmuters() throws Exception
  {
    Model model = new Model(new FlowModelImpl());
    model.addModelTransmuter(new PhaseTransmuter(PHASE_PRE_TRANSMUTE));
    // The model is not transmutable, so the transmuter added above is not returned for its phase.
    assertNull(model.getModelTransmuters(FlowModelImpl.class, PHASE_PRE_TRANSMUTE));
    try
    {
      model.transmute(TargetModelImpl.class);
      fail("not transmutable");
    }
    catch (TransmuteException expected)
    {
    }
    // The refused transmute leaves the type as it was.
    assertSame(FlowModelImpl.class, model.getType());
  }
}
