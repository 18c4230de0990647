package oracle.adfdt.controller.diagram.model;

/**
 * It marks ModelComponent which can be JGraph vertex.
 */
public abstract class VertexAdapter extends ModelComponent implements Vertex {

    /**
     * Returns whether this is the start state
     * If this vertex can be a start state, i.e. it is or can be converted
     * to a jgraph vertex, then this will tell if that vertex is the start
     * state or not.
     */
    public Boolean getStart() {
        // Both accessors delegate to the impl. It must be set and implement Vertex, or they throw.
        return ((Vertex)getModelComponentImpl()).getStart();
    }

    /**
     * Sets whether this is the start state
     * If this vertex can be a start state, i.e. it is or can be converted
     * to a jgraph vertex, then this can be used to set the start state.
     */
    public void setStart(Boolean start) {
        // The old value is read before the change so the notification carries both the new and the
        // previous value.
        Boolean originalValue = getStart();
        ((Vertex)getModelComponentImpl()).setStart(start);
        notifyPropertyChange("start", start, originalValue);
    }
  
}
