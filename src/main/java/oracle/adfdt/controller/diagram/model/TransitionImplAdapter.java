package oracle.adfdt.controller.diagram.model;

/**
 * The abstract adapter class for transitions.
 */

public abstract class TransitionImplAdapter extends ModelComponentImpl implements Transition {

  /**
   * Source node of transition.
   */
  private ModelComponent mSourceNode;

  /**
   * Destination node of transition.
   */
  private ModelComponent mDestNode;
  
  
  /**
   * ModelImpl.newModelComponentImpl calls this before initialize(), with the endpoints taken from
   * the transition component.
   */
  public void initTransition(Vertex sourceNode, Vertex destNode) {
    setSourceNode(sourceNode);
    setDestNode(destNode);
  }


  /**
   * Sets the source node of transition. The actual value must be
   * instance of <code>ModelComponent</code>.
   *
   * @param sourceNode source node of transition.
   */
  public void setSourceNode(Vertex sourceNode) {
     // Only a non-null vertex that is also a ModelComponent is accepted. Otherwise
     // IllegalArgumentException is thrown and the stored node is unchanged.
     if(sourceNode == null) {
      throw new IllegalArgumentException("null source node");
    }
    if(sourceNode instanceof ModelComponent) {
      mSourceNode =  (ModelComponent)sourceNode;
    } else {
      throw new IllegalArgumentException("Node must be instance of ModelComponent");
    }
  }
  
  /**
   * Returns the source node of transition.
   *
   * @return source node of transition.
   */
  public Vertex getSourceNode() {
    return (Vertex)mSourceNode;
  }
  
  /**
   * Sets the destination node of transition. The actual value must be
   * instance of <code>ModelComponent</code>.
   *
   * @param destNode destination node of transition.
   */
  public void setDestNode(Vertex destNode) {
    if(destNode == null) {
      throw new IllegalArgumentException("null destination node");
    }
    if(destNode instanceof ModelComponent) {
      mDestNode =  (ModelComponent)destNode;
    } else {
      throw new IllegalArgumentException("Node must be instance of ModelComponent");
    }
  }
  
  /**
   * Returns the destination node of transition.
   *
   * @return destination node of transition.
   */
  public Vertex getDestNode() {
    return (Vertex)mDestNode;
  }
}
