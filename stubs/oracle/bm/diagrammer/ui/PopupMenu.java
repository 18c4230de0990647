// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.ui;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.bm.util.ResourcePicker;
import oracle.ide.controller.ContextMenu;

public class PopupMenu
{
  /** The menu's submenu labelled with the text of "key.text", made when it has none. */
  public static JMenu findOrCreateSubMenuItem(ContextMenu menu, String key, ResourcePicker picker,
                                              boolean create)
  {
    String label = picker.getString(key + ".text");
    if (label == null)
      label = key;
    for (JMenuItem item : menu.getItems())
      if (item instanceof JMenu && label.equals(item.getText()))
        return (JMenu)item;
    return create ? new JMenu(label) : null;
  }
}
