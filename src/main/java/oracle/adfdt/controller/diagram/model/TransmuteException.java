package oracle.adfdt.controller.diagram.model;

/**
 * General Exception that may arise from failed operations in
 * the Transmute of a target model or model component. May be
 * chained with an existing exception.
 */

public class TransmuteException extends Exception {
    
  public TransmuteException () {
    super();
  }
  
  public TransmuteException (String message) {
    super(message);
  }
  
  /**
   * Keeps the underlying cause, as ModelImpl does when a phase fails.
   */
  public TransmuteException (String message, Throwable cause) {
    super(message, cause);
  }
  
  public TransmuteException (Throwable cause) {
    super(cause);
  }    
}
