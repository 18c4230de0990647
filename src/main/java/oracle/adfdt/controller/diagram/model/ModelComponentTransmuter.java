package oracle.adfdt.controller.diagram.model;

/**
 * Abstract super class of ModelComponentXX2YYTransmuters where
 * XX is classname of stored ModelComponent and YY is classname of
 * Model Component to be commited to the Model Implementation.
 *
 */

public abstract class ModelComponentTransmuter implements Transmuter {
  
  /**
   * Does some basic checks on the passed in ModelComponent
   * and returns true if the ModelComponent is valid.
   * (ie. transmutable)
   * 
   * @param component from which the transmute will happen
   * @return true if transmutable; otherwise false
   */
  protected boolean preTransmuteValidate(ModelComponent component) {    
    // A component without a model cannot be checked against the from and to types, so it is
    // rejected.
    if ((component == null) || (component.getModel() == null)) {
      return false;
    }      
    
    // A component passes if its model already has the target type or has the source type. Any
    // other type fails.
    if (component.getModel().getType().equals(toModelType())) {
      return true;
    }
    
    if (!component.getModel().getType().equals(fromModelType())) {
      return false;    
    }
    
    return true;
  }
  
  /**
   * Returns the Transmutables which may be transmuted by this Tranmuter.
   */
  public abstract Class[] getTransmutables();
  

  /**
   * Executes the Transmute of the ModelComponent code run from 
   * ModelImpl#transmute.
   *
   * Performs a Transmute from fromComponent into toModel. Transmutes
   * along the lines of XX2YY Transmuter this ModelComponentTransmuter
   * is.
   *
   * @param fromComponent from ModelComponent to be transmuted from not null.
   * @param toModelImpl toModelImpl model to be transmuted to not null.
   * @exception Exception thrown if error occurs.
   */
  public void transmute(ModelComponent fromComponent, ModelImpl toModelImpl)
    throws Exception {
      // A failed check aborts the whole transmute, because ModelImpl rethrows every exception a
      // transmuter throws.
      if (!preTransmuteValidate(fromComponent)) {
        throw new TransmuteException("Pre transmute validation " +
                                     "failed for " + fromComponent);
      }
                                             
      ModelComponentImpl modelComponentImpl = 
        newModelComponentImpl(fromComponent, toModelImpl);
        
      // The component is pointed at the new impl only after the impl is built and its id and label
      // are copied.
      fromComponent.setModelComponentImpl(modelComponentImpl);
  }  

  /**
   * Creates a new modelComponentImpl for this ModeclComponent. Uses the 
   * target model to create the appropriate modelcomponentimpl so as to
   * be able to have all of its attributes changed during the
   * releatable transmute. This method takes special care 
   * that a vertex or transition's id and label are 
   * properly transfered to the new object.
   * @param fromComponent from ModelComponent to be transmuted from not null.
   * @param toModelImpl the target model imppl to creat the mci on not null.
   * @return ModelComponentImpl newly created.
   */
  protected ModelComponentImpl newModelComponentImpl(ModelComponent fromComponent,
                                                     ModelImpl toModelImpl)
    throws Exception {
    
    // The target model creates and initializes the impl. Copying the id and label afterwards keeps
    // the component's identity in the new impl.
    ModelComponentImpl newModelComponentImpl = 
      toModelImpl.newModelComponentImpl(fromComponent);
   
    /* propagate some properties */
    newModelComponentImpl.setId(fromComponent.getId());
    newModelComponentImpl.setLabel(fromComponent.getLabel());
    
    /* the modelImpl is taken care of by
       toModel.newModelComponentImpl */

    newModelComponentImpl.setModel(toModelImpl);

    return newModelComponentImpl;
  }
}
