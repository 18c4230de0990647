package oracle.adfdt.controller.diagram;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Resource bundle for the page flow diagram strings.
 */
public final class PageFlowArb extends ArrayResourceBundle
{
  /**
   * Loaded once at class initialization with this class's loader. Locale variants such as _en and
   * _ja are picked up by their suffix.
   */
  private static final ArrayResourceBundle resources =
    (ArrayResourceBundle) BundleLoader.getBundle(PageFlowArb.class.getName(),
                     PageFlowArb.class.getClassLoader());

  public static final ArrayResourceBundle getInstance() {return resources;}
  protected Object[] getContents() { return contents; }
  /**
   * The key is an index into contents, so it must be one of the constants below.
   */
  public static String getString(int key){return resources.getStringImpl(key);}
  public static char getChar(int key) {return resources.getCharImpl(key);}
  public static Integer getInteger(int key) {return resources.getIntegerImpl(key);}

  /**
   * Indices of the keys in the contents array.
   */

  public static final int PAGE_FLOW_LAYOUT_NAME = 0;
  /**
   * Each index must equal the position of its string in contents. A new string is appended both
   * here and, in the same order, in every locale class.
   */
  public static final int XML_LAYOUT_NAME = 1;
  public static final int VALIDATION_ERROR_TITLE = 2;
  public static final int PLAINPAGE_SHAPE = 3;
  public static final int PAGELINK_SHAPE = 4;
  public static final int NO_CONFIG_TITLE = 5;
  public static final int NO_CONFIG_TEXT = 6;

  /**
   * Class contents is where all values are stored.
   */
  private static final Object[] contents=
  {
    "Page Flow",
    "XML",   
    "Validation Error",
    "Page",                        // Plain page shape 
    "Page Link",                   // Page link shape
    "Cannot open diagram ",        // Could not open the diagram dialog : Title
    "The current diagram cannot be opened.\nThe associated config file cannot be found.\n",      // Could not open the diagram dialog : Text               
  };
}
