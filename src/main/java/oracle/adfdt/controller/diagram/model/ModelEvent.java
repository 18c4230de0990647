/*
 * Event whose source is the Model and whose int type tells listeners whether the model was loaded
 * (LOAD_EVENT) or reloaded (RELOAD_EVENT).
 */
package oracle.adfdt.controller.diagram.model;

import java.util.EventObject;

/**
 * Model Event
 */
public class ModelEvent extends EventObject {
  private int mType;
  public static final int LOAD_EVENT = 0;
  public static final int RELOAD_EVENT = 1;

  /**
   * EventObject throws IllegalArgumentException for a null model, and eventType is stored
   * unchecked.
   */
  public ModelEvent(Model model, int eventType) {
    super(model);
    mType = eventType;
  }
  
  public Model getModel() {
    return (Model)getSource();
  }

  public int getType() {
    return mType;
  }
}
