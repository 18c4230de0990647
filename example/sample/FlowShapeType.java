package sample;

import oracle.adfdt.controller.diagram.registry.RPageFlowShape;
import oracle.bm.diagrammer.registry.RBaseShape;

/** A registered shape type of the example's diagram. */
public class FlowShapeType extends RBaseShape implements RPageFlowShape {
  public FlowShapeType(String type, Class shapeClass, boolean node) {
    super(type, shapeClass, node);
  }
}
