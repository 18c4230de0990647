package oracle.adfdt.controller.diagram.model;

/**
 * Abstract subCLass of all Model Transmuters. ModelTransmuters may Transmute
 * directly between on instance of a ModelImpl type to another instance
 * of the same ModelImpl type. ModelTransmuters may also be used to set or
 * update global or model Attributes which may not need to be represented
 * on an instance by instance ModelComponent level
 *
 * A sub class acting as a ModelTransmuter may override
 * preTransmuteValidate to do some basic pre-
 * transmute checks on the passed in ModelImpl (to make sure
 * the Transmute can occur). It must implement getTransmutePhases
 * and return the set of Transmute phases they wish to play a part in.
 */
public abstract class ModelTransmuter implements Transmuter {

  /**
   * Performs some validation before the transmute phases begin.
   * This method is called before the Transmute phases (includeing
   * preTransmute) occur. This method checks that the to and
   * from types match the correct pair.
   * @param modelImpl on which transmutePhases will be called, null not allowed
   * @return true if transmuteable; otherwise false
   */
  protected boolean preTransmuteValidate(ModelImpl modelImpl) {
    // Same rule as for component transmuters: an impl of the target or the source class passes.
    // Null or any other class fails.
    if (modelImpl == null) {
      return false;
    }

    if (modelImpl.getType().equals(toModelType())) {
      return true;
    }

    if (!modelImpl.getType().equals(fromModelType())) {
      return false;
    }

    return true;
  }


  /**
   * Returns the phases to process with this ModelTransmuter. Must be
   * one or multiple a of the PHASE_XXX keys.
   * All results of this method should be unique in the list.
   */
  public abstract String[] getTransmutePhases();


  /**
   * Does some basic checking on the model and throws a
   * TransmuteException if it is not transmuteable.
   * @param modelImpl models to be checked
   */
  public void transmute(ModelImpl modelImpl)
    throws Exception {
      // The base behavior only validates. An override can call this first so that a mismatched
      // impl aborts the transmute.
      if (!preTransmuteValidate(modelImpl)) {
        throw new TransmuteException("Pre transmute validation " +
                                     "failed for " + modelImpl);
      }
  }
}
