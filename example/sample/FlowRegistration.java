/*
 * Each getter hands the base registration one class for the type named by FlowEditor.DIAGRAM_TYPE.
 * The view and base component are the stock page flow classes, while the diagram, editor and model
 * node classes come from this example.
 */
package sample;

import oracle.adfdt.controller.diagram.PageFlowDiagramView;
import oracle.adfdt.controller.diagram.registry.RPageFlowDiagram;
import oracle.adfdt.controller.diagram.registry.RPageFlowDiagramComponent;
import oracle.bm.diagrammer.registry.RBaseDiagramComponent;

/** Registers the example's diagram type with its view, diagram, editor and node classes. */
public class FlowRegistration extends RPageFlowDiagram {
  public FlowRegistration() {
    super(FlowEditor.DIAGRAM_TYPE);
  }

  protected RBaseDiagramComponent getBaseDiagramComponent() { return new RPageFlowDiagramComponent(); }
  protected Class getDiagramViewClass() { return PageFlowDiagramView.class; }
  protected Class getDiagramClass() { return FlowDiagram.class; }
  protected Class getEditorClass() { return FlowEditor.class; }
  protected Class getModelNodeClass() { return FlowModelNode.class; }
}
