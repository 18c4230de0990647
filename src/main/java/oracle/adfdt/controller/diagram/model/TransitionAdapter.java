package oracle.adfdt.controller.diagram.model;

/**
 * The abstract adapter class for transitions.
 */

public abstract class TransitionAdapter extends ModelComponent implements Transition {

  /**
   * Source node of transition.
   */
  private ModelComponent mSourceNode;

  /**
   * destination node of transition.
   */
  private ModelComponent mDestNode;
  
  /**
   * Initializes the model with nodes
   *
   * @param sourceNode source node of transitio
   * @param destNode destination node of transition
   *
   */
  public void initTransition(Vertex sourceNode, Vertex destNode) {
    // The endpoints are stored here first. The setters throw for a null node or one that is not a
    // ModelComponent, and then the impl is not touched.
    setSourceNode(sourceNode);
    setDestNode(destNode);
    
    
    // An attached impl must implement Transition or the cast throws. It is given the same
    // endpoints so both sides agree.
    Transition impl = (Transition)getModelComponentImpl();
    if(impl != null) {
      impl.setSourceNode(sourceNode);
      impl.setDestNode(destNode);
    }

  }

  /**
   * Sets the source node of transition. The actual value must be
   * instance of <code>ModelComponent</code>.
   *
   * @param sourceNode source node of transition.
   */
  public void setSourceNode(Vertex sourceNode) {
    if(sourceNode == null) {
      throw new IllegalArgumentException("null source node");
    }
    if(sourceNode instanceof ModelComponent) {
      mSourceNode = (ModelComponent)sourceNode;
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
  
  /** Sets the model component impl that this model component implements
   * It also makes sure that the model component impl get correctly initialized
   *
   * @param modelComponentImpl The modelComponentImp associated with this component
   */
  public void setModelComponentImpl(ModelComponentImpl modelComponentImpl) {
    // The cast happens before the super call, so an impl that is not a Transition throws before it
    // is attached. Null passes the cast.
    Transition transition = (Transition)modelComponentImpl;
    super.setModelComponentImpl(modelComponentImpl);
    Vertex src = getSourceNode();
    Vertex dst = getDestNode();
    // Endpoints are copied only when both are set, because the impl's setters reject null.
    if(transition != null && src != null && dst != null) {
      transition.setSourceNode(src);
      transition.setDestNode(dst);
    }
  }
}
