// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.cmdUI;

public interface CmdUIReceiver
{
  enum Result { HANDLED, ENABLED, DISABLED }

  Result onCmdUIEvent(CmdUIItem item);

  Result onUpdateCmdUIEvent(CmdUIItem item);

  /** A receiver whose command may throw; a failure comes back as an unchecked exception. */
  abstract class Checked implements CmdUIReceiver
  {
    public Checked()
    {
    }

    public abstract Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception;

    public abstract Result onCheckedUpdateCmdUIEvent(CmdUIItem item);

    public Result onCmdUIEvent(CmdUIItem item)
    {
      try
      {
        return onCheckedCmdUIEvent(item);
      }
      catch (RuntimeException e)
      {
        throw e;
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e);
      }
    }

    public Result onUpdateCmdUIEvent(CmdUIItem item)
    {
      return onCheckedUpdateCmdUIEvent(item);
    }
  }
}
