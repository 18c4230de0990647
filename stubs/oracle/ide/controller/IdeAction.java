// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.controller;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** A command's action with its label; performing it does nothing in the stand-in. */
public class IdeAction extends AbstractAction
{
  public IdeAction(int cmdId, String name)
  {
    super(name);
  }

  public void actionPerformed(ActionEvent e)
  {
  }
}
