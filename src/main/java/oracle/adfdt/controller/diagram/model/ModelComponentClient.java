/*
 * Lets an object be given, and report, the model component it serves.
 */
package oracle.adfdt.controller.diagram.model;

public interface ModelComponentClient {
    public abstract ModelComponent getModelComponent();
    public abstract void setModelComponent(ModelComponent modelComponent);
}
