// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.javatools.columnlayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;

/** Collects cells row by row and lays them into a container with a GridBagLayout. */
public class LayoutBuilder
{
  private final List<Component> _components = new ArrayList<Component>();
  private final List<GridBagConstraints> _constraints = new ArrayList<GridBagConstraints>();
  private int _anchor = GridBagConstraints.WEST;
  private int _row;
  private int _column;

  public void setDefaultAnchor(int anchor) { _anchor = anchor; }

  public void add(Component component, Insets insets, int span, boolean fillX, boolean fillY)
  {
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = _column;
    c.gridy = _row;
    c.gridwidth = span;
    c.insets = insets;
    c.anchor = _anchor;
    c.fill = fillX && fillY ? GridBagConstraints.BOTH :
             fillX ? GridBagConstraints.HORIZONTAL :
             fillY ? GridBagConstraints.VERTICAL : GridBagConstraints.NONE;
    c.weightx = fillX ? 1 : 0;
    c.weighty = fillY ? 1 : 0;
    _components.add(component);
    _constraints.add(c);
    _column += span;
  }

  public void addHGap() { add(Box.createHorizontalStrut(6), new Insets(0, 0, 0, 0), 1, false, false); }
  public void nl() { _row++; _column = 0; }
  public void addVFiller() { add(Box.createVerticalGlue(), new Insets(0, 0, 0, 0), 1, false, true); nl(); }

  public void addToPanel(Container container)
  {
    container.setLayout(new GridBagLayout());
    for (int i = 0; i < _components.size(); i++)
      container.add(_components.get(i), _constraints.get(i));
  }
}
