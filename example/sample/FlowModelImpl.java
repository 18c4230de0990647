package sample;

import oracle.adfdt.controller.diagram.model.ModelComponentImpl;
import oracle.adfdt.controller.diagram.model.ModelImpl;
import oracle.adfdt.controller.diagram.model.TransmuteException;

/** The example's model implementation: it only numbers new pages and links. */
public class FlowModelImpl extends ModelImpl {
  private int mCount;

  public FlowModelImpl() {
  }

  /** Builds this model impl from another one through the transmute phases. */
  public FlowModelImpl(ModelImpl transmuteFrom) throws TransmuteException {
    super(transmuteFrom);
  }

  public void initialize() {
  }

  public void removeComponent(ModelComponentImpl componentImpl) {
  }

  String nextId(String prefix) {
    return prefix + (++mCount);
  }
}
