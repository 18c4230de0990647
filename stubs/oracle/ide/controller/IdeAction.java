// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.controller;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** A command id with its label; performing it does nothing in the stand-in. */
public class IdeAction extends AbstractAction
{
  private final int _cmdId;

  public IdeAction(int cmdId, String name)
  {
    super(name);
    _cmdId = cmdId;
  }

  public int getCommandId() { return _cmdId; }

  public void actionPerformed(ActionEvent e)
  {
  }
}
