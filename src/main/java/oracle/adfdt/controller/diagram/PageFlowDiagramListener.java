package oracle.adfdt.controller.diagram;

/**
 * The PageFlowDiagramListener defines the interface implemented by delegates
 * who are interested in listening to the loading and unloading of the
 * PageFlowDiagram.
 */
public interface PageFlowDiagramListener
{
  /**
   * Called after the base diagram has loaded.
   */
  public void diagramLoaded(PageFlowDiagram doc);
  /**
   * Called before the diagram is closed.
   */
  public void diagramClosing(PageFlowDiagram doc);
}
