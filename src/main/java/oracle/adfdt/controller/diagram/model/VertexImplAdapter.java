package oracle.adfdt.controller.diagram.model;

/**
 * It marks ModelComponentImpl which can be JGraph vertex.
 */
public abstract class VertexImplAdapter
  extends ModelComponentImpl
  implements Vertex {

}
