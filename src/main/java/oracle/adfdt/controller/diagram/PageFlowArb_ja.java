package oracle.adfdt.controller.diagram;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Japanese resource bundle for the page flow diagram strings.
 */
public final class PageFlowArb_ja extends ArrayResourceBundle
{
  /**
   * Indices of the keys in the contents array.
   */

  public static final int PAGE_FLOW_LAYOUT_NAME = 0;
  /**
   * These indices must match PageFlowArb exactly; callers use the base class constants.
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
    "\u30da\u30FC\u30B8\u30FB\u30D5\u30ED\u30FC",
    "XML",        
    "\u691C\u8A3C\u30A8\u30E9\u30FC",
    "\u30DA\u30FC\u30B8",                    // Plain page shape        
    "\u30DA\u30FC\u30B8\u30FB\u30EA\u30F3\u30AF",               // Page link shape          
    "\u30C0\u30A4\u30A2\u30B0\u30E9\u30E0\u3092\u958B\u304F\u3053\u3068\u304C\u3067\u304D\u307E\u305B\u3093 ",                // Could not open the diagram dialog : Title
    "\u73FE\u5728\u306E\u30C0\u30A4\u30A2\u30B0\u30E9\u30E0\u3092\u958B\u304F\u3053\u3068\u304C\u3067\u304D\u307E\u305B\u3093\u3002\n\u95A2\u9023\u4ED8\u3051\u3089\u308C\u305F\u69CB\u6210\u30D5\u30A1\u30A4\u30EB\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002\n",      // Could not open the diagram dialog : Text               

  };
   
  /**
   * The strings are written as Unicode escapes so the source stays ASCII. Entries keep the base
   * order, and index 1 stays "XML" untranslated.
   */
  protected Object[] getContents() { return contents; }
}
