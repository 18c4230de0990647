package oracle.adfdt.controller.diagram.model;

import java.util.ArrayList;

/**
 * Used by TransmuteListeners to signify an event from
 * a Model Transmute action.
 * TransmuteEvents move from source to targets.
 * Therefore From will hold the InstanceImpl that
 * existed and To will hold the InstanceImpl that
 * was created.
 */

public class TransmuteEvent {
  
  /**
   * Constructor for TransmuteEvent.
   * 
   * @param fromModel the instance of the Model before
   *   Transmute
   * @param toModel the instance of the Model after transformation   
   */
  public TransmuteEvent(ModelImpl fromModel, ModelImpl toModel) {
    mFromModel = fromModel;
    mToModel = toModel;
  }
  
  /**
   * Constructor for TransmuteEvent.
   * 
   * @param fromModel the instance of the Model before
   *   Transmute
   * @param toModel the instance of the Model after transformation   
   * @param initialStatus sets the initial status of this event
   */
  public TransmuteEvent(ModelImpl fromModel, 
                        ModelImpl toModel, 
                        String initialStatus) {
    this(fromModel, toModel);
    // Only the four statuses in sPossibleStatuses are accepted. Anything else, null included,
    // throws.
    if (sPossibleStatuses.contains(initialStatus)) {
      this.mStatus=initialStatus;      
    }
    else throw new IllegalArgumentException("Unsupported status: "+initialStatus);
  }  

  /**
   * Returns the instance of the Model prior to Transmute
   */
  public ModelImpl getFromModel() { 
    return mFromModel;
  }
  
  /**
   * Returns the instance of the Model after to Transmute
   */
  public ModelImpl getToModel() { 
    return mToModel;
  }
  
  public String getStatus() {
    return mStatus;
  }

  /**
   * The Status of this TransmutEvent. This may be used by clients
   * to signify the Transmute for a Model is complete or not.
   * Defaults to "nostatus".
   */
  private String mStatus = TRANSMUTE_NOSTATUS;

  /**
   * The two-argument constructor leaves the status at TRANSMUTE_NOSTATUS. There is no setter, so
   * the status is fixed at construction.
   */
  public final static String TRANSMUTE_SUCCEEDED = "succeeded";

  public final static String TRANSMUTE_FAILED = "failed";

  public final static String TRANSMUTE_NOTIMPLEMENTED = "notimplemented";

  public final static String TRANSMUTE_NOSTATUS = "nostatus";
  
  /**
   * List of possible return values for this Transmute phase.
   * This list is not unmodifiable but otherwise it should be
   * treated as invarient.
   */
  private static ArrayList sPossibleStatuses = new ArrayList(4);
  
  static {
    // Every allowed status is listed here. Nothing in this class changes the list after this
    // block.
    sPossibleStatuses.add(TRANSMUTE_NOSTATUS);
    sPossibleStatuses.add(TRANSMUTE_SUCCEEDED);
    sPossibleStatuses.add(TRANSMUTE_NOTIMPLEMENTED);
    sPossibleStatuses.add(TRANSMUTE_FAILED);    
  }
  
  private ModelImpl mFromModel;
  private ModelImpl mToModel;
  
}
