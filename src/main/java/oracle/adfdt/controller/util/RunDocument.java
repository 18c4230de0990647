package oracle.adfdt.controller.util;

import java.net.URL;

import oracle.adfdt.controller.PageFlowConstants;
import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.navigator.PageFlowModelNode;
import oracle.adfdt.controller.diagram.shape.Page;
import oracle.bm.diagrammer.DiagramElement;
import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.runner.BrowseablePath;

/**
 * RunDocument is a Node having a URL derived from the selected page path, and having
 * a label the same as that page path.
 *
 */
public class RunDocument extends Node implements BrowseablePath {
  /**
   * Constructor that calls initialize()
   * @param context
   */
  public RunDocument(Context context) {
    // findPathAndLabel is overridable and runs here, before any subclass fields are initialized.
    initialize(context);
  }

  /**
   * Initialize URL from given Context
   * @param context
   */
  protected final void initialize(Context context) {
    String[] pathAndLabel = findPathAndLabel(context);
    mPath = pathAndLabel[0];
    mLabel = pathAndLabel[1];
    // The URL is built from the label, not the stripped path, so it keeps the leading '/'.
    URL url = URLFactory.newURL("http", mLabel);
    setURL(url);
  }

  /**
   * Derive pagePath and pageName from given Context
   * @param context
   */
  protected String[] findPathAndLabel(Context context) {
    String[] pathAndLabel = { "", "" };
    Element selement = null;
    Element[] selecteds = context.getSelection();
    if (selecteds != null && selecteds.length > 0) {
      selement = selecteds[0];
    } else {
      // A null or empty selection falls back to the context node.
      selement = context.getNode();
    }

    if (selement instanceof PageFlowModelNode) {
      PageFlowModelNode node = (PageFlowModelNode)selement;
      PageFlowDiagram diagram = (PageFlowDiagram)node.getDiagram();
      DiagramElement element = diagram.getSelectedElement();
      if (element instanceof Page) {
        Page page = (Page)element;
        pathAndLabel[1] = page.getPagePath();
        pathAndLabel[0] = pathAndLabel[1]; // use page path as browseable path
      } else {
        // Any non-Page selection, including none, yields "unknown" for both entries.
        pathAndLabel[1] = PageFlowConstants.UNKNOWN_PAGE;
        pathAndLabel[0] = pathAndLabel[1];
      }
    }

    // strip off leading '/' from page path...
    if (pathAndLabel[0] != null && pathAndLabel[0].length() > 0
        && pathAndLabel[0].charAt(0) == '/') {
      // Only the path loses its leading '/'; the label keeps it, so "/a/b.jsp" gives path
      // "a/b.jsp" and label "/a/b.jsp". A null or empty path passes through unchanged.
      pathAndLabel[0] = pathAndLabel[0].substring(1);
    }

    return pathAndLabel;
  }

  /**
   * Overridden so that this node is not tracked in the node cache.
   * <p/>
   * @return false
   */
  @Override
  protected boolean isTrackedInNodeCache() {
    return false;
  }

  /**
   * Return the page name this Node represents
   * @return label String
   */
  public String getShortLabel() {
    return mLabel;
  }

  /**
   * Return the page path this Node represents
   * @return path String
   */
  public String getBrowseablePath() {
    return mPath;
  }

  private String mLabel;
  private String mPath;
}
