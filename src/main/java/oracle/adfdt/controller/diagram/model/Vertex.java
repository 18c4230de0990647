package oracle.adfdt.controller.diagram.model;

/**
 * It marks ModelComponent which can be graph (i.e. jgraph) vertex.
 */
public interface Vertex {
  
  /** Returns whether this vertex is a start vertex
   */
  public Boolean getStart();
 
  /** Sets whether this vertex is a start vertex
   */
  public void setStart(Boolean start);
  
}
