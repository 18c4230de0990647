/*
 * Model sends this event to its listeners when a component is added, removed or selected; the
 * component is the event source, so getModelComponent casts getSource back.
 */
package oracle.adfdt.controller.diagram.model;

import java.util.EventObject;

public class ModelComponentEvent extends EventObject {
  public ModelComponentEvent(Model model, ModelComponent source) {
    super(source);
    setModel(model);
  }
  
  public Model getModel() {
    return mModel;
  }
  
  public void setModel(Model model) {
    mModel = model;
  }
  
  public ModelComponent getModelComponent() {
    return (ModelComponent)getSource();
  }
  
  private Model mModel;
}
