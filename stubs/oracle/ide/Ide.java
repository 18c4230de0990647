// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import oracle.ide.view.View;

public class Ide
{
  private static MainWindow sMainWindow;
  private static final Object sWorkspace = new Object();
  private static final Map<String, Integer> sCmdIds = new HashMap<String, Integer>();

  /** The IDE frame; a plain JFrame that remembers the last active view. */
  public static class MainWindow extends JFrame
  {
    private View _lastActiveView;
    public View getLastActiveView() { return _lastActiveView; }
    public void setLastActiveView(View view) { _lastActiveView = view; }
  }

  public static synchronized MainWindow getMainWindow()
  {
    if (sMainWindow == null)
      sMainWindow = new MainWindow();
    return sMainWindow;
  }

  public static Object getActiveWorkspace()
  {
    return sWorkspace;
  }

  public static synchronized int createCmdID(String name)
  {
    Integer id = sCmdIds.get(name);
    if (id == null)
    {
      id = Integer.valueOf(1000 + sCmdIds.size());
      sCmdIds.put(name, id);
    }
    return id.intValue();
  }
}
