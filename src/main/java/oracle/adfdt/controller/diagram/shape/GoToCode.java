package oracle.adfdt.controller.diagram.shape;

/**
 * Implemented by diagram shapes that can open their backing code or bean.
 */
public interface GoToCode {

  /**
   * Go to the code corresponding to this shape
   */
  void gotoCode();

  /**
   * Go to the bean corresponding to this shape
   */
  void gotoBean();

}
