/*
 * Checked exception for component failures; Model.addNewModelComponent wraps any exception from
 * creating or adding a component through the cause constructor.
 */
package oracle.adfdt.controller.diagram.model;

public class ModelComponentException extends Exception {
    public ModelComponentException() {
        super();
    }

    public ModelComponentException(String message) {
        super(message);
    }
    
    public ModelComponentException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public ModelComponentException(Throwable cause) {
        super(cause);
    }
}
