// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.controller;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

/** Keeps each added item with the section it was added to. */
public class ContextMenu
{
  private final List<JMenuItem> _items = new ArrayList<JMenuItem>();
  private final List<Float> _sections = new ArrayList<Float>();

  public JMenuItem createMenuItem(IdeAction action)
  {
    return new JMenuItem(action);
  }

  public void add(JMenuItem item, float section)
  {
    _items.add(item);
    _sections.add(Float.valueOf(section));
  }

  public List<JMenuItem> getItems() { return _items; }
  public float getSection(JMenuItem item) { return _sections.get(_items.indexOf(item)).floatValue(); }
}
