package oracle.adfdt.controller.diagram.registry;

import oracle.bm.diagrammer.registry.RBaseDiagramComponent;

/**
 * Base class for the page flow diagram component
 */
public class RPageFlowDiagramComponent extends RBaseDiagramComponent {
    public RPageFlowDiagramComponent() {
        // Registers this component under the name "PAGEFLOWDIAGRAM".
        super("PAGEFLOWDIAGRAM",false);
    }
}
