package oracle.adfdt.controller.extension;

import java.util.ListResourceBundle;

/**
 * Japanese bundle for the extension metadata. Its keys must match the EXTENSION_NAME and
 * EXTENSION_OWNER constants below.
 */
public class ControllerBmDtLrb_ja extends ListResourceBundle 
{
  // Abstract Method Implementation
  // ------------------------------        
  
  public Object[][] getContents()
  {     
    // Returns the shared static array itself, not a copy.
    return contents;
  }

  // Properties
  // ------------------------- 

  static final Object[][] contents =
    // BEGIN <IDE_METADATA>
    {
      // Title 
      {"EXTENSION_NAME", "\u30ec\u30AC\u30B7\u30FC\u30FB\u30B3\u30F3\u30C8\u30ED\u30FC\u30E9\u8A2D\u8A08\u6642\u9593"}, // "Legacy Controller Design Time"
      // Owner 
      {"EXTENSION_OWNER", "Oracle"}
    };  
    // END <IDE_METADATA>

  // Predefined Constants
  // --------------------  

  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";  
}
