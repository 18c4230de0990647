// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.runner;

import javax.swing.JMenuItem;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.IdeAction;

/** Adds a run and a debug item for the context's node; none is installed until a host sets one. */
public class Debugger
{
  private static Debugger sDebugger;
  private Context _lastContext;

  public static Debugger getDebugger() { return sDebugger; }
  public static void setDebugger(Debugger debugger) { sDebugger = debugger; }

  public void addRunAndDebugToContextMenu(ContextMenu menu, Context context)
  {
    _lastContext = context;
    menu.add(new JMenuItem(new IdeAction(0, "Run")), 0f);
    menu.add(new JMenuItem(new IdeAction(0, "Debug")), 0f);
  }

  /** The context of the last menu the items were added to. */
  public Context getLastContext() { return _lastContext; }
}
