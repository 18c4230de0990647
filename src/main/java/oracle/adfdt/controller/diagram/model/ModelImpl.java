package oracle.adfdt.controller.diagram.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.PageFlowDiagramListener;

/**
 * Abstract model implementation class for holding metadata behind specific page flow
 * diagrams. The class implements PageFlowDiagramListener to receive PageFlowDiagram notifications
 * from controller notification system.
 *
 * Each sub-class of ModelImpl needs to define a default (no args)  constructor for transmuting/reloading
 * ModelImpls.
 */
public abstract class ModelImpl implements TransmutePhases, PageFlowDiagramListener { 
  
  /** Model instance corresponding to the model impl. */
  private Model mModel;
  
  /** Default no-arg constructor. */
  public ModelImpl() {
    super();
  }
  
  /** 
   * Create a ModelImpl and transmute from the passed in ModelImpl   
   */
  public ModelImpl(ModelImpl transmuteFrom) throws TransmuteException {
    // The source's Model is shared. This impl is attached to it before initialize(), so
    // initialize() and every phase can reach the model.
    super();
    Model model = transmuteFrom.getModel();
    setModel(model);
    try {
      initialize();
    }
    catch (Exception e) {
      // Any failure in initialize() reaches the caller as this TransmuteException.
      throw new TransmuteException("ModelImpl failed in initialization");
    }
    // Runs all five phases in order. A failing phase aborts construction with a
    // TransmuteException.
    transmute(transmuteFrom);
  }
  
  public abstract void initialize();
  
  public abstract void removeComponent(ModelComponentImpl modelImpl);
  
  /**
   * Returns the class of the object
   */
  public final Class getType() {
    // Transmuters compare this runtime class with their fromModelType() and toModelType().
    return getClass();
  }
  
  /**
   * sets the Model the instance references
   */
  void setModel(Model model) {
    mModel = model;
  }
  
  /**
   * Returns the corresponding graph model of this model implementation.
   *
   * @return graph model the model implementation corresponds to.
   */
  public Model getModel() {
    return mModel;
  }
  
  /**
   * Creates a new Model Component Implementation matching component. 
   * This method calls getImplClass to get the class of ModelComponentImpl to 
   * create and performs some basic initialization.
   * 
   * @param component from which the Model Component Impl will be created not null.
   * @return a new initialized ModelComponentImpl instance
   */
  protected ModelComponentImpl newModelComponentImpl(ModelComponent component)
               throws Exception {
    // The class from getImplClass() needs an accessible no-arg constructor. Otherwise
    // newInstance() throws and the exception propagates.
    ModelComponentImpl modelCompImpl =
      (ModelComponentImpl)getImplClass(component).newInstance();
    
    // The ModelImpl must be set before a lot of other
    // instance members which depend on it can be used.
    
    modelCompImpl.setModel(this);
    
    // A Transition impl takes its endpoints from the component, which must then also be a
    // Transition or the cast throws. The endpoints are set before initialize().
    if(modelCompImpl instanceof Transition) {
      Vertex src = ((Transition) component).getSourceNode();
      Vertex dst = ((Transition) component).getDestNode();
      ((Transition) modelCompImpl).initTransition(src, dst);
    }

    // initialize() runs last, once the model and, for transitions, the endpoints are in place.
    modelCompImpl.initialize();

    return modelCompImpl;
  }
  
  /**
   * Sets the modelCompImpl to this Model
   */
  protected void paste (ModelComponentImpl componentImpl) throws Exception {
    componentImpl.setModel(this);
  }
  

  /**
   * Returns the Concrete Class a ModelComponentImpl created based on
   * the passed in ModelComponent.
   */
  protected Class getImplClass(ModelComponent component) {
    return component.getImplClass();
  }
  
  /**
   * Returns the corresponding graph model implementation elements.
   *
   * @return map of model implementation components keyed onto identifier
   */
  public final Map getModelComponentImpls() {
    // Builds a new map on each call with the model's keys. Components that have no impl yet are
    // left out, so the result can be smaller than the model's map.
    Map compMap = getModel().getModelComponents();
    
    Map implMap = new HashMap(compMap.size());
    
    Iterator compKeys = compMap.keySet().iterator();

    Object currKey = null;
    ModelComponent currComp = null;
    ModelComponentImpl currCompImpl = null;
    
    while (compKeys.hasNext()) {
      currKey = compKeys.next();
      currComp = (ModelComponent)compMap.get(currKey);
      currCompImpl = currComp.getModelComponentImpl();
      if (currCompImpl != null) {
        implMap.put(currKey, currCompImpl);
      }
    }
    
    return implMap;
  }
  
  /**
   * Reloads the model. The default implementation is to
   * do nothing.
   */
  public void reloadModel() throws Exception {
  }
  
  /**
   * Selects a Model Component. The default implementation is to
   * do nothing.
   * @param component to be selected which must be of the type of the ModelComponent contained in this model   
   */
  public void selectComponent(ModelComponent component) {
  }

  /**
   * Updates this Model to be of the passed in
   * toModel by copying/synching/transmuting all the stored
   * ModelComponents in this Model to ModelComponentImpls of
   * the passed in model.
   *
   * These are the Transmute phases
   *   preTransmute
   *   transmuteModel
   *   transmuteComponents
   *   resolveReferences
   *   postTransmute
   *
   * All exceptions are rethrown so as to abort the entire Transmute.
   *
   * Sequence of Transmute is as follows:
   * 1. Execute ModelTransmuters specified for preTransmute phase.
   * 2. Call preTransmute which does immediate pre-transmute work.
   *    This phase must do its work before the transmuteModel or 
   *    transmuteComponent phase. ModelTransmuters and this call
   *    may be used interchangeably for pre transmute validation 
   *    or preparation.
   * 3. Execute ModelTransmuters specified for transmuteModel phase.
   * 4. Call transmuteModel which does immediate work for
   *    the transmuteModel phase. ModelTransmuters and this call
   *    may be used interchangeably.
   * 5. Execute transmuteComponet phase by calling each
   *    ModelComponentTransmuter which accepts the calling
   *    ModelImpl's transmuteFrom.FromClass and the class of the 
   *    ModelComponent currently in the ModelImpl.
   * 6. Call resolveRefs which does immediate work for the
   *    resolve references phase. (Rarely used)
   * 7. Execute ModelTransmuters specified for postTransmute phase.
   * 8. Call postTransmute which does immediate post-transmute work.
   *    This phase does its work after all other phases.
   *    ModelTransmuters and this call may be used interchangeably.
   * @param transmuteFrom ModelImpl is of the from type. must be
   *   of the form 'from<ClassOfThisModelImpl>' must not be null.   
   */
  protected void preTransmute(ModelImpl transmuteFrom) 
                throws Exception {
    executeModelTransmuters(transmuteFrom, PHASE_PRE_TRANSMUTE);
  }
  
  /**
   * @see #preTransmute   
   */
  protected void transmuteModel(ModelImpl transmuteFrom) 
                throws Exception {
    executeModelTransmuters(transmuteFrom, PHASE_TRANSMUTE_MODEL);
  }
  
  
  /**
   * @see #preTransmute   
   */
  protected void transmuteComponents(ModelImpl transmuteFrom) 
                throws Exception {
    executeComponentTransmuters(transmuteFrom);
  }
  
  
  /**
   * @see #preTransmute   
   */
  protected void resolveReferences(ModelImpl transmuteFrom) 
                throws Exception {
  }
  
  
  /**
   * @see #preTransmute   
   */
  protected void postTransmute(ModelImpl transmuteFrom) 
                throws Exception {                
    executeModelTransmuters(transmuteFrom, PHASE_POST_TRANSMUTE);
  }
  
  /**
   * Executes all ModelTransmuters registered with this Model
   * and with the argument Models tranmuteFrom class. 
   * @param transmuteFrom Model is of the from type. must be 
   *   of the form 'from<ClassOfThisModel>' must not be null.
   * @param transmutePhase phase in which the ModelTranmuters
   *   should be executed must not be null.   
   */
  private void executeModelTransmuters(
                 ModelImpl transmuteFrom, 
                 String transmutePhase) 
                 throws Exception {
    
    // Transmuters are looked up by the source impl's class and the phase key, not by this target's
    // class.
    Model model = transmuteFrom.getModel();
    List modelTransmuters = 
      model.getModelTransmuters(transmuteFrom.getType(), transmutePhase);
      
    // A phase with no registered model transmuters is skipped without error.
    if ((modelTransmuters == null) || modelTransmuters.isEmpty()) {
      return;
    }
    ModelTransmuter t = null;
    Iterator iter = modelTransmuters.iterator();
    while (iter.hasNext()) {
      // Each transmuter receives the source impl, in list order. The first exception stops the
      // rest.
      t = (ModelTransmuter)iter.next();
      t.transmute(transmuteFrom);        
    }
  }
      
      
  /**
   * Executes all ModelComponentTransmuters registered with this Model
   * and with the argument Models tranmuteFrom class. 
   * @param transmuteFrom Model is of the from type. must be 
   *   of the form 'from<ClassOfThisModel>' must not be null.
   */
 private void executeComponentTransmuters(ModelImpl transmuteFrom) 
                throws Exception{
    
    Model model = transmuteFrom.getModel();
    
    // Every component needs at least one component transmuter. A single component without one
    // aborts the whole transmute.
    List modelComponents = model.getModelComponentsForTransmute();
    List componentTransmuters = null;
    ModelComponent currComponent = null;
    ModelComponentTransmuter currTransmuter = null;
    
    for (int i=0; i < modelComponents.size(); i++) {  

      currComponent = (ModelComponent)modelComponents.get(i);    
      componentTransmuters = 
        model.getModelComponentTransmuters(
          transmuteFrom.getType(),
          currComponent.getClass());

      if ((componentTransmuters == null) ||
           componentTransmuters.isEmpty()) {
        throw new TransmuteException(
          "Transmuter not found for ModelComponent " +
          "labeled '" + currComponent.getLabel() + "'");
      }
        
      currTransmuter = null;
      // Every matching transmuter runs in list order. Each one builds a new impl in this model and
      // attaches it to the same component.
      for (int t=0; t < componentTransmuters.size(); t++) {    
        currTransmuter = 
          (ModelComponentTransmuter)componentTransmuters.get(t);
        currTransmuter.transmute(currComponent, this);
      }
    }   
  }


  /**
   * Convenience method defines steps in a Modified Template Pattern for
   * the Transmute operation. All work for the transmute occurs here.
   * Subclasses may override the phase methods to allow changing specific
   * parts.
   *
   * This method checks that the type of the passed in ModelImpl is
   * acceptable. If so, it calls their respective methods for the 
   * phases of transmute starting with preTransmute and
   * ending with postTransmute.
   */
  private final void transmute(ModelImpl transmuteFrom) 
    throws TransmuteException{

    Model model = transmuteFrom.getModel();

    // A source without a Model, or of the same class as this impl, is refused.
    if ((model == null) ||
        (transmuteFrom == null) ||
        transmuteFrom.getType().equals(this.getType())) {
        throw new TransmuteException();
    }  
    
    // p runs from 0 to 4 over TRANSMUTE_PHASES. Listeners hear begin before and complete after
    // each phase, and p advances only after the complete notification.
    int p=0;
    while ( p < TRANSMUTE_PHASES.length ) {

      try {
        /* Notify state listeners that the phase is started */
        notifyTransmutePhase(model, p, true /* begin flag */);

        /* perform the work for this transmute phase */
        executeTransmutePhase(transmuteFrom, p);

        /* Notify state listeners that the phase is complete */
        notifyTransmutePhase(model, p, false /* begin flag */);

        p++;                
      }
      catch (Exception e) {
        // The message names the failing phase and the cause is chained. Later phases do not run,
        // and no complete notification is sent for the failing phase.
        throw new TransmuteException("Transmute phase failed: " +
                                   TRANSMUTE_PHASES[p], e);
      }
    }   
  }


  /**
   * Executes the Transmute phase requested
   */
  private void executeTransmutePhase(ModelImpl transmuteFrom, int phaseIndex)
    throws Exception {

    // Each case index must match the phase's position in TRANSMUTE_PHASES.
    switch (phaseIndex) {
      case PHASE_PRE_TRANSMUTE_INDEX:
        preTransmute(transmuteFrom);
        break;
      case PHASE_TRANSMUTE_MODEL_INDEX:
        transmuteModel(transmuteFrom);
        break;
      case PHASE_TRANSMUTE_COMPONENTS_INDEX:
        transmuteComponents(transmuteFrom);
        break;
      case PHASE_RESOLVE_REFS_INDEX:
        resolveReferences(transmuteFrom);
        break;
      case PHASE_POST_TRANSMUTE_INDEX:
        postTransmute(transmuteFrom);
        break;
      default:
        throw new Exception ("Unknown Transmute Phase Requested");
    }
  }


  /**
   * Notifies interested state listeners for the target model transmute status updates.
   * @param model Model is of the from type. must be
   *   of the form 'from\<ClassOfThisModel\>' must not be null.
   * @param phaseIndex index of the transmute phase being notified.
   * @param beginPhase true if beginXXXPhase should be called; false for completeXXXPhase
   */
  private void notifyTransmutePhase(Model model, int phaseIndex, boolean beginPhase) {
    TransmuteListener currListener = null;

    // Listeners are the values of the model's map and are notified in its iteration order. An
    // exception from a listener fails the current phase.
    Map listeners = model.getTransmuteListeners();

    Iterator iter = listeners.keySet().iterator();
    while (iter.hasNext()) {
      currListener = (TransmuteListener)listeners.get(iter.next());
      // Each listener gets a new event. Its from side is the model's current impl and its to side
      // is this impl.
      TransmuteEvent te = new TransmuteEvent(model.getModelImpl(), this);
      switch(phaseIndex) {
        case PHASE_PRE_TRANSMUTE_INDEX:
          if (beginPhase) {
            currListener.beginPreTransmute(te);
          }
          else {
            currListener.completePreTransmute(te);
          }
          break;

        case PHASE_TRANSMUTE_MODEL_INDEX:
          if (beginPhase) {
            currListener.beginTransmuteModel(te);
          }
          else {
            currListener.completeTransmuteModel(te);
          }
          break;

        case PHASE_TRANSMUTE_COMPONENTS_INDEX:
          if (beginPhase) {
            currListener.beginTransmuteComponents(te);
          }
          else {
            currListener.completeTransmuteComponents(te);
          }
          break;

        case PHASE_RESOLVE_REFS_INDEX:
          if (beginPhase) {
            currListener.beginResolveReferences(te);
          }
          else {
            currListener.completeResolveReferences(te);
          }
          break;
        case PHASE_POST_TRANSMUTE_INDEX:
          if (beginPhase) {
            currListener.beginPostTransmute(te);
          }
          else {
            currListener.completePostTransmute(te);
          }
          break;

        // Only indexes 0 to 4 have cases.
        default:
          throw new RuntimeException("Unknown error during " +
                                       "transmute notification for " +
                                       "phase: " +
                                       TRANSMUTE_PHASES[phaseIndex] +
                                       " and listener: " + currListener);
      }
    }
  }


  /**
   * Receives the ADT diagram's loaded notification. The default
   * implementation is to do nothing.
   *
   * @param diagram The ADT diagram that just generated the diagram loaded
   * event.
   */
  public void diagramLoaded (PageFlowDiagram diagram) {
  }

  /**
   * Receives the ADT diagram's closing notification. All post-processing
   * necessary to clean up artifacts upon exit of the diagram should be
   * done in this method. The default implementation is to do nothing.
   *
   * @param diagram The adt diagram about to get closed.
   */
  public void diagramClosing (PageFlowDiagram diagram) {
  }
}
