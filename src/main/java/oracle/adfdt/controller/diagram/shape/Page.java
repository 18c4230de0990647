package oracle.adfdt.controller.diagram.shape;

import java.awt.Frame;

import oracle.ide.model.Node;

/**
 * This interface should be implemented on any shape that has an associated page
 */
public interface Page {

  /**
    * Get the location of the page that this shape represents.
    * @return String
    */
   String getPagePath();

  /**
   * Explicitly sets the location of the page that this shape describes.
   */
   void setPagePath( String pagePath );

  /**
   * Gets the node that represents this page.
   * @param verifyExists if true then check that the page is really there,
   * otherwise assume it is there.
   */
    Node getPageNode(boolean verifyExists)
    throws Exception;

  /**
   * Go to the page
   */
  void gotoPage(Frame modalContext);

  /**
   * Synchronizes the page with the shape
   */
  void synchPage();
}
