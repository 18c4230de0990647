/*
 * Holds the Japanese table with the same three strings at the same indices as the base class.
 * Order must match the constants.
 */
package oracle.adfdt.controller.diagram.shape;

import oracle.ide.util.ArrayResourceBundle;

public final class CommonRes_ja extends ArrayResourceBundle {
  public static final int IMAGES_RELATIVE_CLASS_STRING = 0;
  public static final int IMAGES_PATH = 1;
  public static final int WARNING_SYMBOL = 2;

  protected Object[] getContents() {
    return contents;
  }

  private final static Object[] contents =
  {
    "oracle.adfdt.controller.diagram.PageFlowDiagram:", // IMAGES_RELATIVE_CLASS_STRING 0
    "/oracle/adfdt/controller/images/", // IMAGES_PATH 1
    "warning.svg", // WARNING_SYMBOL 2
  };
}
