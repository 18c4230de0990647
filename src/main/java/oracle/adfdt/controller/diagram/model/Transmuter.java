package oracle.adfdt.controller.diagram.model;

/**
 * The interface through which the Transmuters, 
 * ModelTransmuters and ModelComponentTransmuters can expose 
 * the targets and sources for their transmutations.
 */
interface Transmuter
{
  /**
   * Convenience method to return the Class which serves as the Transmute
   * -able source for this Transmuter.
   */
  public Class fromModelType();
  
  /**
   * Convenience method to return the Class which serves as the Transmute
   * -able target for this Transmuter.
   */
  public Class toModelType();
  
}
