/*
 * Page shape whose name and label are read from its bound model component, so renaming the shape
 * changes the component's id. Its path follows that name, for example id cart gives /cart.jsp.
 * Setting the path, finding the page file, going to the page and syncing it do nothing.
 */
package sample;

import java.awt.Frame;

import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.adfdt.controller.diagram.shape.Page;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.ide.model.Node;

/** The diagram shape of a page; its page path is "/" + the page's id + ".jsp". */
public class PageNode extends BasePageFlowNode implements Page {
  public PageNode(ElementReference elemRef) {
    super(elemRef);
  }

  public PageNode(InfoMap rootNode) {
    super(rootNode);
  }

  public String getName() {
    ModelComponent mc = getModelComponent();
    // Before a component is bound the name is the empty string, which makes the page path "/.jsp".
    return mc == null ? "" : mc.getId();
  }

  public void setName(String name) {
    ModelComponent mc = getModelComponent();
    if (mc != null)
      mc.setId(name);
  }

  protected String getNodeLabel() {
    ModelComponent mc = getModelComponent();
    return mc == null ? null : mc.getLabel();
  }

  public String getPagePath() { return "/" + getName() + ".jsp"; }
  public void setPagePath(String pagePath) { }
  public Node getPageNode(boolean verifyExists) { return null; }
  public void gotoPage(Frame modalContext) { }
  public void synchPage() { }
}
