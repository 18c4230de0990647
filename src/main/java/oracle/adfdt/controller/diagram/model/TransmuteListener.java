package oracle.adfdt.controller.diagram.model;

/**
 * Interface for Transmute action listeners.
 * See this Class' corresponding TransmuteEvent object to see what
 * information is passed to this interface. 
 */

public interface TransmuteListener {
  
  /**
   * Event fired when either the Model or ModelComponent's Transmute 
   * method is called.
   * @param event TransmuteEvent created which may contain data on
   *   the fate of the ModelComponent as well as from and to 
   *   ModelComponentImpls   
   */ 
  public void transmuteBegin(TransmuteEvent event);
  
  /**
   * Event fired when either the Model or ModelComponent's transmute 
   * method transmute event returns. This event signifies that the 
   * transmute method has completed. The Transmute may have suceeded or 
   * failed or possibly a toModelComponentTransmuter was not found. 
   * Therefore, clients should consult the TransmuteEvent's status field
   * to consult any data regarding
   * the fate of the ModelComponent as well as from and to 
   * ModelComponentImpls   
   */ 
  public void transmuteComplete(TransmuteEvent event);
  
  /**
   * Event fired when either the Model's preTransmute
   * method is called. See ModelImpl#preTransmute   
   */ 
  public void beginPreTransmute(TransmuteEvent event);

  /**
   * Event fired when either the Model's preTransmute
   * method is has completed. See ModelImpl#preTransmute   
   */ 
  public void completePreTransmute(TransmuteEvent event);

  /**
   * Event fired when either the Model's transmuteModel
   * method is called. See ModelImpl#transmuteModel   
   */ 
  public void beginTransmuteModel(TransmuteEvent event);

  /**
   * Event fired when either the Model's transmuteModel
   * method is has completed. See ModelImpl#transmuteModel   
   */ 
  public void completeTransmuteModel(TransmuteEvent event);

  /**
   * Event fired when either the Model's transmuteComponents
   * method is called. See ModelImpl#transmuteComponents   
   */ 
  public void beginTransmuteComponents(TransmuteEvent event);

  /**
   * Event fired when either the Model's transmuteComponents
   * method is has completed. See ModelImpl#transmuteComponents   
   */ 
  public void completeTransmuteComponents(TransmuteEvent event);

  /**
   * Event fired when either the Model's resolveReferences
   * method is called. See ModelImpl#resolveReferences   
   */ 
  public void beginResolveReferences(TransmuteEvent event);
  
  /**
   * Event fired when either the Model's resolveReferences
   * method is has completed. See ModelImpl#resolveReferences   
   */ 
  public void completeResolveReferences(TransmuteEvent event);
  
  /**
   * Event fired when either the Model's postTransmute
   * method is called. See ModelImpl#postTransmute   
   */ 
  public void beginPostTransmute(TransmuteEvent event);

  /**
   * Event fired when either the Model's postTransmute
   * method is has completed. See ModelImpl#postTransmute   
   */ 
  public void completePostTransmute(TransmuteEvent event);
  
}
