package oracle.adfdt.controller.diagram.model;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.PageFlowDiagramListener;

// A Model represents a collection of ModelComponents, with each
// ModelComponent having a reference to a ModelComponentImpl.  A Model
// manages the addition, removal and life-cycle of these ModelComponents.
// For functioning as a client to a PageFlowDiagram, a ModelListener is
// employed.  It also serves as a PageFlowDiagramListener so it can respond
// accordingly to events that occur in a PageFlowDiagram

public class Model implements TransmutePhases, PageFlowDiagramListener {
  /**
   * The impl gets its back-reference before initialize runs and again after it returns. Listeners
   * then get modelInitialized with event type 0; reloadModel sends type 1.
   */
  public Model(ModelImpl modelImpl) {
    this();
    modelImpl.setModel(this);
    setModelImpl(modelImpl);
    modelImpl.initialize();
    modelImpl.setModel(this);
    notifyModelInitialized(ModelEvent.LOAD_EVENT);
  }

  /**
   * Starts non-transmutable, so transmuter and transmute-listener registration are ignored until
   * setTransmutable(true) is called.
   */
  protected Model() {
    setTransmutable(false);
  }

  /**
   * A null component, or one without an impl, is ignored. The impl is removed from the ModelImpl
   * first. The map, transmute listener, selection and listeners change only if that succeeds.
   */
  public void removeComponent(ModelComponent component) {
    ModelComponentImpl impl = null;
    
    if (component == null || component.getModelComponentImpl() == null) return;

    impl = component.getModelComponentImpl();
    
    String idToRemove = null;
    try {        
        ModelImpl modelImpl = getModelImpl();
      
        idToRemove = impl.getId();
        // With a null id the ModelImpl is left alone, but the map entry under null is still
        // removed and listeners are still told.
        if (idToRemove != null)
            modelImpl.removeComponent(impl);        
    }
    catch (Exception e) {
        // Can't remove the component, possibly because it doesn't exist
        // or we have problems during the remove process.  Put the modelcomponentimpl
        // back so we know we have the component which we couldn't remove for some reason
        component.setModelComponentImpl(impl);
        return;
    }
    
    removeTransmuteListener(component);
    getModelComponents().remove(idToRemove);
    // Clearing the selection also tells the ModelImpl to select nothing. No selected event fires
    // for null.
    if(component == getSelectedComponent())
      setSelectedComponent(null);
    notifyModelComponentRemoved(component);
  }

  public final Class getType() {
    return getModelImpl().getType();
  }
  
  public ModelComponent getComponent(String id) {
    return (ModelComponent)getModelComponents().get(id);
  }

  /**
   * A component without an impl gets one from the ModelImpl. The map key is the impl id. On
   * failure the partial add is undone and the original exception rethrown. A null component fails
   * before the try.
   */
  public void addComponent(ModelComponent component) throws Exception {
    ModelComponentImpl impl = component.getModelComponentImpl();
    
    try {
        
        if (impl == null) {
            impl = getModelImpl().newModelComponentImpl(component);
            component.setModelComponentImpl(impl);
        }
        impl.setModel(getModelImpl());
        component.setModel(this);
        
        getModelComponents().put(impl.getId(), component);
        
    }
    catch (Exception e) {
        removeComponent(component);
        throw e;
    }

    addTransmuteListener(component);
    
    // Added events are held back while reloading, since the diagram may not be initialized yet.
    if (!isReloading())
    notifyModelComponentAdded(component);  
  }
  
  /**
   * Any failure while building or adding is wrapped in a ModelComponentException.
   */
  ModelComponent addNewModelComponent(ModelComponentImpl componentImpl) throws ModelComponentException {
    ModelComponent component = null;

    try {
      component = newModelComponent(componentImpl);
      component.setModelComponentImpl(componentImpl);
      addComponent(component);
    }      
    catch (Exception e) {
        throw new ModelComponentException(e);
    }
    
    return component;
  }

  /**
   * The class comes from the impl and needs a no-argument constructor. A transition is wired to
   * the source and destination vertices already in the map, looked up by id. A missing endpoint is
   * passed as null, so vertices must be added before their transitions.
   */
  protected ModelComponent newModelComponent(ModelComponentImpl componentImpl) throws Exception {
    ModelComponent component = (ModelComponent)getComponentClass(componentImpl).newInstance();
    if (component instanceof Transition) {
      ((Transition)component).initTransition(
        (Vertex)getComponent(((ModelComponent)((Transition)componentImpl).getSourceNode()).getId()),
        (Vertex)getComponent(((ModelComponent)((Transition)componentImpl).getDestNode()).getId()));
    }
      
    return component;
  }
  
  public void setTransmutable(boolean transmutable) {
    mTransmutable = transmutable;
  }
  
  protected boolean isTransmutable() {
    return mTransmutable;
  }
  
  // During reload of a model, ModelImpl might set ModelComponent with
  // different keys than the original ones used.  This happens if Impl
  // is significantly transformed and references are not resolved
  // during reload. So sanitize references, we will fix our map
  // with all correct references now
  public int sanitizeRefs() {
    Map components = getModelComponents();
    Iterator cIter = components.keySet().iterator();
    String currId = null;
    ModelComponent currComponent = null;
    String currComponentId = null;
    // At most every entry can mismatch, so the map size bounds the array.
    String[][] idsToSanitize = new String[components.size()][2];
    int count = 0;
    // Mismatches are only collected here. sanitizeRef changes the map, which would break this
    // keySet iterator. Example: key "a" holding a component whose id is "b" is moved to key "b".
    while (cIter.hasNext()) {
      currId = (String)cIter.next();
      currComponent = (ModelComponent)components.get(currId);
      currComponentId = currComponent.getId();
      if (!currComponentId.equals(currId)) {
        idsToSanitize[count][0] = currId;
        idsToSanitize[count++][1] = currComponentId;
      }
    }
    
    // Now process the changes with all components loaded up
    for (int i = 0; i < count; i++)
      sanitizeRef(idsToSanitize[i][0], idsToSanitize[i][1]);
    // Returns how many keys were re-mapped, 0 when the map was already consistent.
    return count;
  }
  
  // Update our model component references
  public void sanitizeRef(String originalId, String newId) {
    if (originalId == null || originalId.equals(newId))
      return;
    
    Map components = getModelComponents();
    // Only move the component if the new id isn't taken yet
    if (components.get(newId) == null)
      components.put(newId, components.get(originalId));
    
    components.remove(originalId);
  }
  
  public Class getComponentClass(ModelComponentImpl modelComponentImpl) {
    return modelComponentImpl.getComponentClass();
  }
  
  public Map getModelComponents() {
      return mComponents;
  }
    
  public void setModelComponents(Map components) {
      mComponents = components;
  }
  
  //
  // return a List of the ModelComponents which are instances of filterBy
  public List getModelComponents(Class filterBy) {
      // Builds a fresh list, so callers may modify it. Order follows HashMap iteration and is
      // unspecified.
      Iterator cIter = mComponents.values().iterator();
      ArrayList componentList = new ArrayList();
      ModelComponent currComponent = null;
      while (cIter.hasNext()) {
        currComponent = (ModelComponent)cIter.next();
        if (filterBy.isInstance(currComponent))
          componentList.add(currComponent);
      }
      return componentList;
  }
  
  // Reload is tricky category.  When reloading a pageflow, we might
  // encounter addComponent/notifiesListeners before the diagram has
  // been initialized.  So to fool addComponent, we throw on a flag (via
  // Model.reloadModel()) and then turn it off after the model has been
  // reloaded
  
  public void reloadModel() throws Exception {
    // The flag must be set before the ModelImpl reloads so that addComponent skips added
    // notifications. Component listeners are dropped first so reloaded components do not register
    // twice. The flag is cleared even when the reload fails.
    mReloading = true;
    try {
      releaseComponentReferences();
      ModelImpl modelImpl = getModelImpl();
      modelImpl.reloadModel();
      notifyModelInitialized(ModelEvent.RELOAD_EVENT);
    }
    finally {
      mReloading = false;
    }
  }
  
  public boolean isReloading() {
    return mReloading;
  }
  
  // While reloading, we want to be sure we throw off any listeners
  // which are ModelComponents.  If you don't and reload the model,
  // you get a mismatch count.
  
  protected void releaseComponentReferences() {
    ArrayList itemsToRemove = null;
    Iterator iter = null;
    
    // Transmute listeners exist only on a transmutable model.
    if (isTransmutable()) {
      Map transmuteListeners = getTransmuteListeners();
      
      
      iter = transmuteListeners.values().iterator();
      TransmuteListener l = null;
      itemsToRemove = new ArrayList(transmuteListeners.size());
      // Listeners are collected first and removed afterwards, because removing from the map while
      // iterating its values would fail. Both maps key each listener by itself, so
      // remove(listener) finds it.
      while (iter.hasNext()) {
        l = (TransmuteListener)iter.next();
        if (l instanceof ModelComponent)
          itemsToRemove.add(l);
      }
      
      for (int i = 0; i < itemsToRemove.size(); i++)
        transmuteListeners.remove(itemsToRemove.get(i));
    }

    
    Map modelListeners = getModelListeners();
    iter = modelListeners.values().iterator();
    ModelListener ml = null;
    if (itemsToRemove != null)
      itemsToRemove.clear();
    else
      itemsToRemove = new ArrayList(modelListeners.size());
    while (iter.hasNext()) {
      ml = (ModelListener)iter.next();
      if (ml instanceof ModelComponent)
        itemsToRemove.add(ml);
    }
    
    if (itemsToRemove != null && !itemsToRemove.isEmpty()) {    
        for (int i = 0; i < itemsToRemove.size(); i++)
            modelListeners.remove(itemsToRemove.get(i));
    }
  }
  
  public void setSelectedComponent(ModelComponent component) {
    mSelectedComponent = component;
    getModelImpl().selectComponent(component);
    if (component != null)
      notifyModelComponentSelected(component);
  }

  public ModelComponent getSelectedComponent() {
    return mSelectedComponent;
  }
  
  public void paste(ModelComponent component) throws Exception {
    ModelComponentImpl impl = component.getModelComponentImpl();
    
    try {
        
        if (impl == null)
          throw new ImplementationNotSetException();
        
        ModelImpl modelImpl = getModelImpl();
        // Unlike addComponent, an impl must already be set. The map key is read only after
        // ModelImpl.paste has run. The added event fires even during reload.
        modelImpl.paste(impl);
        
        component.setModel(this);
        
        getModelComponents().put(impl.getId(), component);
    }
    catch (Exception e) {
        removeComponent(component);
        throw e;
    }

    addTransmuteListener(component);
    
    notifyModelComponentAdded(component);  
  }

    
  // Return a shallow list of all the Vertex and Transition components
  // in this model, for transmutation purposes.
  List getModelComponentsForTransmute() {
    // Vertices come first, then transitions. The returned list is fresh, so addAll does not touch
    // the model.
    List nodeList = getModelComponents(Vertex.class);
    List transitionList = getModelComponents(Transition.class);
    nodeList.addAll(transitionList);
    return nodeList;
  }
  
  public Class[] getModelComponentTypes() {
    // Distinct runtime classes in first-seen order. An empty model gives an empty array.
    ArrayList types = new ArrayList();
    Map components = getModelComponents();
    Iterator cIter = components.values().iterator();
    Class currType = null;
    while (cIter.hasNext()) {
      currType = cIter.next().getClass();
      if (!types.contains(currType))
        types.add(currType);
    }
    
    return (Class[])types.toArray(new Class[types.size()]);
  }
  
  public void addModelTransmuter(ModelTransmuter transmuter) {
    addTransmuter(transmuter, mModelTransmuters);
  }
  
  public void addModelComponentTransmuter(ModelComponentTransmuter transmuter) {
    addTransmuter(transmuter, mModelComponentTransmuters);
  }
  
  private void addTransmuter(Transmuter transmuter, Map transmuterMap) {
    if (!isTransmutable())
      return;

    // Transmuters are grouped by source model type. The list for a type is created on first use.
    List transmuters = (List)transmuterMap.get(transmuter.fromModelType());
    if (transmuters == null)
      transmuters = new ArrayList(10);
    transmuters.add(transmuter);
    transmuterMap.put(transmuter.fromModelType(), transmuters);
  }
  
  public List getModelTransmuters(Class fromModelType, String transmutePhase) {
    if (!isTransmutable())
      return null;
    
    List fromList = (List)mModelTransmuters.get(fromModelType);
    if (fromList == null || fromList.isEmpty())
      return null;
    
    // The transmuters whose phases contain transmutePhase, in registration order, or null.
    Iterator iter = fromList.iterator();
    ModelTransmuter t = null;
    List matches = new ArrayList();
    while (iter.hasNext()) {
      t = (ModelTransmuter)iter.next();
      if (Arrays.asList(t.getTransmutePhases()).contains(transmutePhase))
          matches.add(t);
    }
    return matches.isEmpty() ? null : matches;
  }

  public List getModelComponentTransmuters(Class fromModelType, Class transmutable) {
    if (!isTransmutable())
      return null;
    
    List fromList = (List)mModelComponentTransmuters.get(fromModelType);
    if (fromList == null || fromList.isEmpty())
      return null;
    
    // As with model transmuters, those whose transmutables contain the class, or null.
    Iterator iter = fromList.iterator();
    ModelComponentTransmuter t = null;
    List matches = new ArrayList();
    while (iter.hasNext()) {
      t = (ModelComponentTransmuter)iter.next();
      if (Arrays.asList(t.getTransmutables()).contains(transmutable))
          matches.add(t);
    }
    return matches.isEmpty() ? null : matches;
  }

  /**
   * Throws when not transmutable. Converting to the current type is a no-op with no events.
   */
  public final synchronized void transmute(Class toModelType) throws TransmuteException {
    if (!isTransmutable())
      throw new TransmuteException("This model is not transmutable");
    
    if (getType().equals(toModelType))
      return;

    notifyTransmuteBegin();
    
    ModelImpl newModelImpl = null;
    
    try
    {
      ModelImpl modelImpl = getModelImpl();      
      ModelImpl[] constructorArgs = { modelImpl };
      Class[] parameterTypes = { ModelImpl.class };
      // The target class needs a public constructor taking a ModelImpl. The new impl is built from
      // the current one.
      Constructor constructor = toModelType.getConstructor(parameterTypes);
      newModelImpl = (ModelImpl)constructor.newInstance(constructorArgs);
      
      // The impl is swapped only when the new one reports the requested type. Status strings are
      // "succeeded", "notimplemented" and "failed". ModelComponent clears its transmuting id on
      // anything but "succeeded".
      if (newModelImpl != null && toModelType.equals(newModelImpl.getType()))
      {
        notifyTransmuteComplete(newModelImpl, TransmuteEvent.TRANSMUTE_SUCCEEDED);
        setModelImpl(newModelImpl);         
      }
      else if (!toModelType.equals(modelImpl.getType()) && newModelImpl == null)
          notifyTransmuteComplete(null, TransmuteEvent.TRANSMUTE_NOTIMPLEMENTED);
      else if (newModelImpl == null)
          notifyTransmuteComplete(null, TransmuteEvent.TRANSMUTE_FAILED);
    }
    catch (Exception e) {
      // transmutbegin has been sent out, so send out
      // complete: the models don't match, so models should
      // synch up
      notifyTransmuteComplete(newModelImpl, TransmuteEvent.TRANSMUTE_FAILED);
      // The failed completion is sent before throwing, so listeners always see a completion after
      // the begin.
      throw new TransmuteException(e);
    }
    
  }
  

  public void addModelListener(ModelListener modelListener) {
    // A null listener fails the instanceof test and gets IllegalArgumentException. The listener
    // maps to itself, so the map acts as a set and duplicates are ignored.
    if(modelListener instanceof ModelListener) {
      if(!mModelListeners.values().contains(modelListener)) {
        mModelListeners.put(modelListener, modelListener);
      }
    }
    else {
      throw new IllegalArgumentException("Argument is not of type ModelListener");
    }
  }

  public void removeModelListener(ModelListener modelListener) {
    mModelListeners.remove(modelListener);
  }

  public Map getModelListeners() {
      return mModelListeners;
  }

  public void addTransmuteListener(TransmuteListener transmuteListener) {
    // Silently ignored, even for null, when the model is not transmutable.
    if (!isTransmutable())
        return;
    
    if(transmuteListener instanceof TransmuteListener) {
      if(!mTransmuteListeners.values().contains(transmuteListener)) {
        mTransmuteListeners.put(transmuteListener, transmuteListener);
      }
    }
    else {
      throw new IllegalArgumentException("Argument is not of type TransmuteListener");
    }
  }
  
  public void removeTransmuteListener(TransmuteListener transmuteListener) {
    if (!isTransmutable())
        return;
    
    mTransmuteListeners.remove(transmuteListener);
  }

  public Map getTransmuteListeners() {
        return mTransmuteListeners;
    }

  // When the diagram is loaded, this is one of the chances for the
  // Impl to set up anything which is necessary to support the model
  @Override
  public void diagramLoaded(PageFlowDiagram diagram) {
    getModelImpl().diagramLoaded(diagram);
  }

  // When the diagram is closing, there better be some cleanup being
  // performed.  This is one of the chances the ModelImpl has to release stuff
  @Override
  public void diagramClosing(PageFlowDiagram diagram) {
    getModelImpl().diagramClosing(diagram);
  }

  protected void setModelImpl(ModelImpl modelImpl) {
    mModelImpl = modelImpl;
  }

  protected ModelImpl getModelImpl() {
    return mModelImpl;
  }

  // Notifiers
  private void notifyModelInitialized(int modelEventType) {
    // Listeners are notified in unspecified order. A listener must not add or remove model
    // listeners from inside the callback, because the live map is being iterated.
    ModelEvent me = new ModelEvent(this, modelEventType);
    ModelListener modelListener = null;

    for(Iterator iter = mModelListeners.keySet().iterator(); iter.hasNext();) {
      modelListener = (ModelListener)mModelListeners.get(iter.next());
      modelListener.modelInitialized(me);
    }
  }
  
  private void notifyModelComponentAdded(ModelComponent modelComponent) {
      ModelComponentEvent mce = new ModelComponentEvent(this, modelComponent);
      ModelListener modelListener = null;

      for(Iterator iter = mModelListeners.keySet().iterator(); iter.hasNext();) {
        modelListener = (ModelListener)mModelListeners.get(iter.next());
        modelListener.modelComponentAdded(mce);
      }
    }
    
  private void notifyModelComponentRemoved(ModelComponent modelComponent) {
      ModelComponentEvent mce = new ModelComponentEvent(this, modelComponent);
      ModelListener modelListener = null;

      for(Iterator iter = mModelListeners.keySet().iterator(); iter.hasNext();) {
        modelListener = (ModelListener)mModelListeners.get(iter.next());
        modelListener.modelComponentRemoved(mce);
      }
    }

  // Called by ModelComponent, if the ModelComponent has been updated.
  void notifyModelComponentChanged(ModelComponent component, String propertyChanged, Object newValue, Object oldValue) {
      ModelComponentChangeEvent mcce = new ModelComponentChangeEvent(this, component, propertyChanged, newValue, oldValue);
      ModelListener modelListener = null;

      for(Iterator iter = mModelListeners.keySet().iterator(); iter.hasNext();) {
        modelListener = (ModelListener)mModelListeners.get(iter.next());
        modelListener.modelComponentChanged(mcce);
      }
    }
  
  void notifyModelComponentSelected(ModelComponent component) {
      ModelComponentEvent mce = new ModelComponentEvent(this, component);
      ModelListener modelListener = null;

      for(Iterator iter = mModelListeners.keySet().iterator(); iter.hasNext();) {
        modelListener = (ModelListener)mModelListeners.get(iter.next());
        modelListener.modelComponentSelected(mce);
      }
    }

 
  private void notifyTransmuteBegin() {
    if (!isTransmutable())
        return;
    
    TransmuteListener currListener = null;
    
    for (Iterator iter = mTransmuteListeners.keySet().iterator(); iter.hasNext(); )
    {
    	currListener = (TransmuteListener)mTransmuteListeners.get(iter.next());
    	// Each listener gets its own event carrying no target impl and status "nostatus".
    	TransmuteEvent te = new TransmuteEvent(getModelImpl(), null, TransmuteEvent.TRANSMUTE_NOSTATUS);
        currListener.transmuteBegin(te);
    }
  }

  private void notifyTransmuteComplete(ModelImpl newModelImpl, String status)
  {
    if (!isTransmutable())
        return;
    
    TransmuteEvent te = new TransmuteEvent(getModelImpl(), newModelImpl, status);
    TransmuteListener currListener = null;
    
    for (Iterator iter = mTransmuteListeners.keySet().iterator(); iter.hasNext(); )
    {
      currListener = (TransmuteListener)mTransmuteListeners.get(iter.next());
      currListener.transmuteComplete(te);
    }
  }
  private ModelImpl mModelImpl;
  /**
   * Keyed by impl id. Each value's getId() should match its key; sanitizeRefs restores this.
   */
  private Map mComponents = new HashMap();
  /**
   * Both transmuter maps go from source model type to a List of transmuters.
   */
  private Map mModelTransmuters = new HashMap();
  private Map mModelComponentTransmuters = new HashMap();
  private Map mTransmuteListeners = new HashMap();
  private Map mModelListeners = new HashMap();
  private ModelComponent mSelectedComponent;
  private boolean mReloading = false;
  
  private boolean mTransmutable;
}
