/*
 * Lets an object be given, and report, the Model it works against.
 */
package oracle.adfdt.controller.diagram.model;

public interface ModelClient {
    public abstract Model getModel();
    public abstract void setModel(Model model);
}
