/*
 * Carries one property change of a model component to model listeners:
 * Model.notifyModelComponentChanged builds it when ModelComponent.notifyPropertyChange reports a
 * property such as "id", "label" or "visible" with its new and old values.
 */
package oracle.adfdt.controller.diagram.model;

public class ModelComponentChangeEvent extends ModelComponentEvent {
  /**
   * The new value comes before the original value, matching notifyPropertyChange; a visible change
   * arrives as boxed Booleans.
   */
  public ModelComponentChangeEvent(Model model, ModelComponent component, String changedProperty, Object newValue, Object originalValue) {
    super(model, component);
    setChangedProperty(changedProperty);
    setNewValue(newValue);
    setOriginalValue(originalValue);
  }

  public Object getNewValue() {
    return mNewValue;
  }

  protected void setNewValue(Object newValue) {
    mNewValue = newValue;
  }

  public Object getOriginalValue() {
    return mOriginalValue;
  }

  protected void setOriginalValue(Object originalValue) {
    mOriginalValue = originalValue;
  }

  public String getChangedProperty() {
    return mChangedProperty;
  }

  protected void setChangedProperty(String changedProperty) {
    mChangedProperty = changedProperty;
  }

  private String mChangedProperty;
  private Object mOriginalValue;
  private Object mNewValue;
}
