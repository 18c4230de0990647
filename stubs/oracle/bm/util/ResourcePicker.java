// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.util;

import java.awt.Component;
import java.awt.Container;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/** Labels components from a bundle: a component named N takes the text of "N.text". */
public class ResourcePicker
{
  private final ResourceBundle _bundle;

  public ResourcePicker(ResourceBundle bundle)
  {
    _bundle = bundle;
  }

  /** The entry, or null when the bundle lacks it. */
  public String getString(String key)
  {
    return _bundle.containsKey(key) ? _bundle.getString(key) : null;
  }

  public void start(Component root)
  {
    String name = root.getName();
    String text = name == null ? null : getString(name + ".text");
    if (text != null)
    {
      if (root instanceof JLabel)
        ((JLabel)root).setText(text);
      else if (root instanceof AbstractButton)
        ((AbstractButton)root).setText(text);
    }
    if (root instanceof Container)
      for (Component child : ((Container)root).getComponents())
        start(child);
  }
}
