/*
 * Declares the contract for diagram model components: id and label accessors, tooltip, image
 * location, equality, a readiness check, and a visibility flag.
 */
package oracle.adfdt.controller.diagram.model;

public interface IModelComponent 
  {
    String  getId();
    void      setId(String id);
    
    String  getLabel();
    void      setLabel(String value);

    String  getToolTip();
    String  getImageLocation();      
    boolean  equals(Object o);
    
    boolean  isReady();
    
    boolean  isVisible();
    void      setVisible(boolean value);
    
  }
