package oracle.adfdt.controller.extension;

import java.util.ListResourceBundle;

/**
 * Base bundle for the extension metadata. The locale bundles, such as ControllerBmDtLrb_en and
 * ControllerBmDtLrb_ja, use the same keys.
 */
public class ControllerBmDtLrb extends ListResourceBundle 
{
  // Abstract Method Implementation
  // ------------------------------        
  
  public Object[][] getContents()
  {     
    return contents;
  }

  // Properties
  // ------------------------- 

  static final Object[][] contents =
    {
      // Title 
      {"EXTENSION_NAME", "Legacy Controller Design Time"},
      // Owner 
      {"EXTENSION_OWNER", "Oracle"}
    };  

  // Predefined Constants
  // --------------------  

  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";  
}
