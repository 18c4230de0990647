/*
 * Declares a single no-argument `customize` callback for implementers.
 */
package oracle.adfdt.controller.diagram.shape;

public interface Customizer {
    public abstract void customize();
}
