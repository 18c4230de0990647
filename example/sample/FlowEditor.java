/*
 * Editor of the example diagram type: it resolves shape references against the model of its model
 * node, counts every component as part of the source document, and maps between model nodes and
 * XML source nodes, finding a source's model node through FlowModelNode's registry.
 */
package sample;

import oracle.adfdt.controller.diagram.PageFlowEditor;
import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.navigator.PageFlowModelNode;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bm.data.ElementReference;
import oracle.ide.model.Project;

/** The example's editor; it resolves a shape's reference to the model component of that id. */
public class FlowEditor extends PageFlowEditor {
  public static final String DIAGRAM_TYPE = "PageFlowExample";

  public FlowEditor() {
    super(DIAGRAM_TYPE);
  }

  public Object resolveElementReference(ElementReference reference) {
    PageFlowModelNode modelNode = getModelNode();
    Model model = modelNode == null ? null : modelNode.getModel();
    // Model ids are strings, so the reference id goes through String.valueOf; a missing model node
    // or model gives null instead of throwing.
    return model == null ? null : model.getComponent(String.valueOf(reference.getReferenceID()));
  }

  protected boolean isInSourceDocument(ModelComponent mc) {
    return true;
  }

  protected XMLSourceNode getSourceNode(Project project, PageFlowModelNode modelNode) {
    return modelNode == null ? null : modelNode.getSourceNode();
  }

  protected PageFlowModelNode getModelNode(Project project, XMLSourceNode sourceNode) {
    return FlowModelNode.forSource(sourceNode);
  }
}
