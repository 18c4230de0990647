// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer;

import java.util.ArrayDeque;
import java.util.Deque;

/** The view's edit commands; the newest is on top. */
public class CommandStack
{
  private final Deque<Command> _commands = new ArrayDeque<Command>();

  public static class Command
  {
    private boolean _aborted;

    public void abort() { _aborted = true; }
    public boolean isAborted() { return _aborted; }
  }

  public void push(Command command) { _commands.push(command); }
  public Command peek() { return _commands.peek(); }
}
