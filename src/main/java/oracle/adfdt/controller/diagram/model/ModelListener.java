package oracle.adfdt.controller.diagram.model;

/**
 * Model listener
 */
public interface ModelListener {
  /**
   * Occurs when a model is initialized.
   *
   * @param event The model event that just occurred.
   */
  public void modelInitialized(ModelEvent event);

  /**
   * Occurs when a model component has been added to the model.
   *
   * @param event The model component event that just occurred.
   */
  public void modelComponentAdded(ModelComponentEvent event);

  /**
   * Occurs when a model component is being removed from the model.
   *
   * @param event The model component event that just occurred.
   */
  public void modelComponentRemoved(ModelComponentEvent event);

  /**
   * Occurs when a model's component has been changed.
   *
   * @param event The model component event that just occurred.
   */
  public void modelComponentChanged(ModelComponentChangeEvent event);

  /**
   * Occurs when a model's component has been selected.
   *
   * @param event The model component event that just occurred.
   */
  public void modelComponentSelected(ModelComponentEvent event);
}
