/*
 * Keeps the diagram's shapes in step with its model: a static table maps the page and link shape
 * types to their shape classes, and the model's add and remove events create or drop shapes. An
 * added transition becomes a FlowLink between the node shapes already drawn for its source and
 * destination pages. Any other component becomes a PageNode moved to the diagram's new-shape
 * offset. Each new shape is bound to its model component before it is added, and removal finds
 * shapes by comparing those bound components.
 */
package sample;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.adfdt.controller.PageFlowConstants;
import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.ModelComponentClient;
import oracle.adfdt.controller.diagram.model.ModelComponentEvent;
import oracle.adfdt.controller.diagram.model.Transition;
import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.adfdt.controller.diagram.shape.Page;
import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.AppContext;
import oracle.bm.diagrammer.registry.RegisteredShape;
import oracle.bm.diagrammer.shape.BaseDiagramShape;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.shape.EdgeTargetElement;

/** The example's diagram: it draws a shape for each page and link added to its model. */
public class FlowDiagram extends PageFlowDiagram {
  /**
   * One table for all instances; a type that is not in it makes getRegisteredShape return null.
   */
  private static final Map<String, RegisteredShape> sShapes = new HashMap<String, RegisteredShape>();
  static {
    // The boolean is FlowShapeType's node argument: true for the page shape, false for the link
    // shape below.
    sShapes.put(PageFlowConstants.PLAINPAGE_SHAPE,
                new FlowShapeType(PageFlowConstants.PLAINPAGE_SHAPE, PageNode.class, true));
    sShapes.put(PageFlowConstants.PAGELINK_SHAPE,
                new FlowShapeType(PageFlowConstants.PAGELINK_SHAPE, FlowLink.class, false));
  }

  public FlowDiagram(AppContext theApp, String type, String filename) {
    super(theApp, type, filename);
  }

  public RegisteredShape getRegisteredShape(String type) {
    return sShapes.get(type);
  }

  protected void handleComponentAddededInternal(ModelComponentEvent event) throws Exception {
    ModelComponent mc = event.getModelComponent();
    ElementReference ref = ElementReference.createElementReference(mc.getId(), mc.getShortLabel());
    BaseDiagramShape shape;
    // A link looks up its end shapes by page id, so its pages must already have shapes; an end
    // without one is passed as null.
    if (mc instanceof Transition) {
      Transition link = (Transition)mc;
      shape = new FlowLink(ref, findNode((ModelComponent)link.getSourceNode()),
                           findNode((ModelComponent)link.getDestNode()));
    }
    else {
      // Every component that is not a Transition is drawn as a page, placed where the diagram
      // proposes the next new shape.
      float[] offset = getNewShapeOffset();
      shape = new PageNode(ref);
      shape.adjustOffset(offset[0], offset[1]);
    }
    ((ModelComponentClient)shape).setModelComponent(mc);
    addShape(shape, true, true);
  }

  /**
   * Takes the first shape that the diagram's lookup by the page's id yields, or null when the
   * lookup finds nothing.
   */
  private EdgeTargetElement findNode(ModelComponent page) {
    Iterator it = getShape(page.getId(), true).shapes();
    return it.hasNext() ? (EdgeTargetElement)it.next() : null;
  }

  protected void handleComponentRemovedInternal(ModelComponentEvent event) throws Exception {
    for (Iterator it = getShapeSet().shapes(ModelComponentClient.class); it.hasNext();) {
      DiagramShape shape = (DiagramShape)it.next();
      // Compares by reference, so only shapes bound to this very component instance are removed.
      if (((ModelComponentClient)shape).getModelComponent() == event.getModelComponent())
        removeShape(shape, true);
    }
  }

  protected boolean representedInSourceNode(ModelComponent component) {
    return true;
  }

  public void synchAllPages() {
    for (Iterator it = getShapeSet().shapes(Page.class); it.hasNext();)
      ((Page)it.next()).synchPage();
  }

  /**
   * The flag is set after clearStartProperties has run, so whatever that call resets, this node
   * ends up marked true.
   */
  public void setStartNode(BasePageFlowNode startNode) {
    clearStartProperties(startNode);
    startNode.setStart(Boolean.TRUE);
  }
}
