/*
 * Checked exception with no state of its own; each of the four constructors hands its message and
 * cause straight to Exception.
 */
package oracle.adfdt.controller.diagram.model;

public class UnknownModelTypeException extends Exception {
    
  public UnknownModelTypeException () {
    super();
  }
  
  public UnknownModelTypeException (String message) {
    super(message);
  }
  
  public UnknownModelTypeException (String message, Throwable cause) {
    super(message, cause);
  }
  
  public UnknownModelTypeException (Throwable cause) {
    super(cause);
  }    
}
