package oracle.adfdt.controller.diagram.model;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.bm.diagrammer.registry.RBaseShape;

public abstract class ModelComponent implements IModelComponent, TransmuteListener, Cloneable {
  /**
   * init runs during construction, before subclass field initializers. This constructor does not
   * set a model or impl.
   */
  protected ModelComponent() {
    init();
  }
  
  /**
   * This constructor does not call init.
   */
  ModelComponent(Model model, ModelComponentImpl component) {
    setModel(model);
    setModelComponentImpl(component);
  }

  // Copy constructor: purposefully private 
  private ModelComponent(ModelComponent component) { }
  
  /**
   * All loading which must occur before the ModelComponent is assocated
   * with a Model should occur here.
   */
  protected void init()
  {
    
  }

  public final String getId() {
    ModelComponentImpl impl = getModelComponentImpl();
    // Null when no impl is set.
    return impl == null ? null : impl.getId();
  }
  
  /**
   * Throws ImplementationNotSetException without an impl, and a null id fails. Example: "page1" to
   * "page12" or to "view" moves the entry before the impl id changes.
   */
  public final void setId(String id) {
    Model model = getModel();
    ModelComponentImpl impl = getModelComponentImpl();
    
    if (impl == null)
        throw new ImplementationNotSetException();
    
    String originalId = impl.getId();
    // if no model is associated with this component, then don't
    // do this check.  That means we're in the create mode and not
    // in some reinitialization mode 
    if (model != null && !id.equals(originalId)) {
      getModel().sanitizeRef(originalId, id);
    }
    if (id.equals(originalId))
        return;
    
    impl.setId(id);
    
    // Detached components change the id without any event.
    if (model != null)
        notifyPropertyChange("id", id, originalId);
  }

  public String getLabel() {
    return mComponentImpl.getLabel();
  }

  public void setLabel(String label) {
    // The change event fires even when the label is unchanged.
    String originalLabel = getLabel();
    mComponentImpl.setLabel(label);
    notifyPropertyChange("label", label, originalLabel);
  }
  
  public String getToolTip()
  {
      return mComponentImpl.getToolTip();
  }
  
  public String getImageLocation()
  {
      return mComponentImpl.getImageLocation();
  }

  public boolean isReady() {
    return getModelComponentImpl().isReady();
  }
  
  public boolean isVisible() {
    return getModelComponentImpl().isVisible();
  }

  public void setVisible(boolean visible) {
    boolean originalValue = isVisible();
    getModelComponentImpl().setVisible(visible);
    // The booleans reach the event autoboxed as Boolean.
    notifyPropertyChange("visible", visible, originalValue);
  }

  public Model getModel() {
    return mModel;
  }

  protected void setModel(Model model) {
    mModel = model;
  }
  
  public void setModelComponentImpl(ModelComponentImpl modelComponentImpl) {
    mComponentImpl = modelComponentImpl;
  }
  
  public ModelComponentImpl getModelComponentImpl() {
    return mComponentImpl;
  }
  
  public boolean equals(Object obj) {
    // Equal when ids match. This component must have an impl with a non-null id.
    return obj instanceof ModelComponent &&
      mComponentImpl.getId().equals(((ModelComponent)obj).getId());
  }

  /**
   * Returns null on any failure. The copy is built by this component's model but not added to it,
   * and has no model set.
   */
  public ModelComponent copy() {
    ModelComponent clonedComponent = null;

    try {
      ModelComponentImpl impl = getModelComponentImpl();
      ModelComponentImpl clonedImpl = (ModelComponentImpl)impl.copy();
      clonedComponent = getModel().newModelComponent(clonedImpl);
      clonedComponent.setModelComponentImpl(clonedImpl);
    }
    catch (Exception e) {
      clonedComponent = null;
    }

    return clonedComponent;
  }
  
  protected abstract Class getImplClass();
  /**
   * Return the short label of the ModelComponent.  A ModelComponent's short label is
   * the name under which its shape is registered with the diagram.
   */
  public abstract String getShortLabel();
  
  
  public RBaseShape getRegisteredShape(PageFlowDiagram diagram) {
    // Shapes are registered with the diagram under the short label.
    return (RBaseShape)diagram.getRegisteredShape(getShortLabel());
  }

// Notifiers
  protected final void notifyPropertyChange(String propertyChanged, Object newValue, Object oldValue) {
    // Detached components fire nothing.
    if (getModel() != null)
        getModel().notifyModelComponentChanged(this, propertyChanged, newValue, oldValue);
  }
    // Implements TransmuteListener


    public void beginPreTransmute(TransmuteEvent transmuteEvent) {}
    public void completePreTransmute(TransmuteEvent transmuteEvent) {}
    public void beginTransmuteModel(TransmuteEvent transmuteEvent) {}
    public void completeTransmuteModel(TransmuteEvent transmuteEvent) {}
    public void beginTransmuteComponents(TransmuteEvent transmuteEvent) {}
    public void completeTransmuteComponents(TransmuteEvent transmuteEvent) {}
    public void beginResolveReferences(TransmuteEvent transmuteEvent) {}
    public void completeResolveReferences(TransmuteEvent transmuteEvent) {}
    public void beginPostTransmute(TransmuteEvent transmuteEvent) {}
    public void completePostTransmute(TransmuteEvent transmuteEvent) {}


    public void transmuteBegin(TransmuteEvent transmuteEvent) {
      System.out.println("Beginning Transmutation for " + getModelComponentImpl());
      // Remembers the id this component had when transmutation began.
      mTransmutingId = getModelComponentImpl().getId();
    }

    public void transmuteComplete(TransmuteEvent transmuteEvent) {
      if (!(transmuteEvent.getStatus().equals(TransmuteEvent.TRANSMUTE_SUCCEEDED)))
        mTransmutingId = null;
    }

    private ModelComponentImpl mComponentImpl;
    private Model mModel;
    private String mTransmutingId;
  
}
