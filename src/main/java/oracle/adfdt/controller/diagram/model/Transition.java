package oracle.adfdt.controller.diagram.model;

/**
 * Abstract interface for transitions. Concrete transition classes should
 * provide implementation for this interface.
 */
public interface Transition {
  
  /**
   * Sets the source node of transition. The actual value must be
   * instance of <code>ModelComponent</code>.
   *
   * @param sourceNode source node of transition.
   */
  public void setSourceNode(Vertex sourceNode);
  
  /**
   * Returns the source node of transition.
   *
   * @return source node of transition.
   */
  public Vertex getSourceNode();
  
  /**
   * Sets the destination node of transition. The actual value must be
   * instance of <code>ModelComponent</code>.
   *
   * @param destNode destination node of transition.
   */
  public void setDestNode(Vertex destNode);
  
  /**
   * Returns the destination node of transition.
   *
   * @return destination node of transition.
   */
  public Vertex getDestNode();
  
  /**
   * Initializes the transition with nodes it connects
   *
   * @param sourceNode source node of transition.
   * @param destNode destination node of transition.
   */
  public void initTransition(Vertex sourceNode, Vertex destNode);

}
