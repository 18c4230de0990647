package oracle.adfdt.controller;

/**
 * Shared constants for the page flow diagram; classes implementing this interface can use the
 * names unqualified.
 */
public interface PageFlowConstants
{
  // The property name used to get ready state flag from a diagram/shape
  public static final String s_READY_STATE          = "readyState";  
  
  // The property name for the user definable name of any element. 
  public static final String s_ELEMENTS_NAME        = "nameOfElement";  

  // The shape type for a plain page
  public static final String PLAINPAGE_SHAPE        = "Page";
  
  // The shape type for a link that goes to a page 
  public static final String PAGELINK_SHAPE         = "PageLink";
  
  // The name used for pages whose name is unknown
  public static final String UNKNOWN_PAGE           = "unknown";

  // The temp name for add events
  public static final String TEMP_NAME_FOR_ADD      = "temp_name";

  // The java class for string
  public static final String STRING_CLASS_NAME      = "java.lang.String";
  
  // Prefix for the name of a shape to be used when shapes are copied in the same diagram. 
  public static final String SHAPE_COPY_PREFIX      = "copy_of_";
  
  // Token used when baking a transition link id.
  public static final String PAGELINK_ID_TOKEN_SEPARATOR = "_LINKSEP_";
  
  // The default page prefix for any new pages
  public static final String DEFAULT_PAGE_PREFIX    = "/page";

  // Path separator
  public static final String SLASH                  = "/";
  
  // The icons used to render the page link arrows
  public static final String SOLID_ARROW_ICON_LOCATION  = "/oracle/adfdt/controller/diagram/images/solid-arrow.gif";
  /**
   * Absolute resource paths under the diagram images package. Moving the images means changing
   * these strings too.
   */
  public static final String DASHED_ARROW_ICON_LOCATION = "/oracle/adfdt/controller/diagram/images/dashed-arrow.gif";
  public static final String PAGE_ICON_LOCATION         = "/oracle/adfdt/controller/diagram/images/page.gif";
  
  // Offset used to render pages to keep them from the border of the template.
  public static final int    OFFSET_PADDING_WIDTH   = 30;
  /**
   * The same 30 is applied on both axes, so pages keep an equal margin from the template border.
   */
  public static final int    OFFSET_PADDING_HEIGHT  = 30;
  
  // The page types for diff. kinds of pages.
  public static final int    PAGETYPE_HTML          = 0; 
  /**
   * Page types are consecutive ints from 0. Each value must stay distinct, since a type is told
   * apart only by its number.
   */
  public static final int    PAGETYPE_JSP           = 1;
  public static final int    PAGETYPE_JSF           = 2; 
  public static final int    PAGETYPE_XSQL          = 3; 
  public static final int    PAGETYPE_XML           = 4; 
  /**
   * UNKNOWN is the last value. A new type added before it would shift this value.
   */
  public static final int    PAGETYPE_UNKNOWN       = 5; 

  // Name of the runtime library for ADF
  public static final String ADF_CONTROLLER_RUNTIME_LIBRARY = "ADF Controller Runtime";

}
