package oracle.adfdt.controller.diagram.registry;

/**
 * Registry interface for page flow shapes, exposing the shape type.
 */
public interface RPageFlowShape {
    /**
     * Implementations return the shape's type as a string.
     */
    public String getType();
}
