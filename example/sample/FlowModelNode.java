/*
 * Model node that records itself in a static map under each XML source node it is bound to, so the
 * editor can get from a source back to its model node. Its model is always built over a new
 * FlowModelImpl.
 */
package sample;

import java.util.HashMap;
import java.util.Map;

import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.navigator.PageFlowModelNode;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.Project;

/** The example's diagram node; its model lives in a FlowModelImpl. */
public class FlowModelNode extends PageFlowModelNode {
  private static final Map<XMLSourceNode, FlowModelNode> sBySource = new HashMap<XMLSourceNode, FlowModelNode>();
  private XMLSourceNode mSourceNode;

  public FlowModelNode() {
    super(FlowEditor.DIAGRAM_TYPE);
  }

  static FlowModelNode forSource(XMLSourceNode sourceNode) {
    return sBySource.get(sourceNode);
  }

  public XMLSourceNode getSourceNode() {
    return mSourceNode;
  }

  public void setSourceNode(XMLSourceNode sourceNode) {
    // Rebinding first detaches the node from its previous source.
    if (mSourceNode != null)
      mSourceNode.detach(this);
    mSourceNode = sourceNode;
    if (sourceNode != null) {
      sourceNode.attach(this);
      // A later node bound to the same source replaces this one in the map, so forSource returns
      // the most recent one.
      sBySource.put(sourceNode, this);
    }
  }

  protected Model createModel(Project project) {
    return new Model(new FlowModelImpl());
  }
}
