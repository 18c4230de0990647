package oracle.adfdt.controller.diagram;

import oracle.ide.util.ArrayResourceBundle;

/**
 * English resource bundle for the page flow diagram strings.
 */
public final class PageFlowArb_en extends ArrayResourceBundle
{
  /**
   * Indices of the keys in the contents array.
   */

  public static final int PAGE_FLOW_LAYOUT_NAME = 0;
  /**
   * These indices duplicate those in PageFlowArb and must keep the same values.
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
  
  /**
   * The contents must have the same length and order as the base bundle, since lookups are by
   * position.
   */
  protected Object[] getContents() { return contents; }
}
