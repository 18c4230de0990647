package sample;

import oracle.adfdt.controller.diagram.model.ModelComponentImpl;
import oracle.adfdt.controller.diagram.model.ModelImpl;

/** The example's model implementation: it only numbers new pages and links. */
public class FlowModelImpl extends ModelImpl {
  private int mCount;

  public void initialize() {
  }

  public void removeComponent(ModelComponentImpl componentImpl) {
  }

  String nextId(String prefix) {
    return prefix + (++mCount);
  }
}
