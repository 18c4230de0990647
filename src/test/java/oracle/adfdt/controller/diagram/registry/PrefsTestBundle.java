package oracle.adfdt.controller.diagram.registry;

import java.util.ListResourceBundle;

/** The preference labels a diagram editor supplies for its options panel. */
public class PrefsTestBundle extends ListResourceBundle
{
  protected Object[][] getContents()
  {
    return new Object[][] { { "ShowGrid.text", "Show Grid" }, { "GridSizeLabel.text", "Grid Size:" },
                            { "MaxWidthLabel.text", "Maximum Width:" } };
  }
}
