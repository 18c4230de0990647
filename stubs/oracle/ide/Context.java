// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide;

import java.util.EventObject;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.view.View;

public class Context
{
  private EventObject _event;
  private Project _project;
  private Node _node;
  private Element[] _selection;

  public Context()
  {
  }

  public Context(Context other)
  {
    if (other != null)
    {
      _event = other._event;
      _project = other._project;
      _node = other._node;
      _selection = other._selection;
    }
  }

  public static Context newIdeContext()
  {
    return new Context();
  }

  public static Context newIdeContext(Node node)
  {
    Context context = new Context();
    context.setNode(node);
    return context;
  }

  public EventObject getEvent() { return _event; }
  public void setEvent(EventObject event) { _event = event; }
  public Project getProject() { return _project; }
  public void setProject(Project project) { _project = project; }
  public Node getNode() { return _node; }
  public void setNode(Node node) { _node = node; }

  /** The element, view and workspace a caller fills in are not read by the stand-in. */
  public void setElement(Element element) { }
  public void setView(View view) { }
  public void setWorkspace(Object workspace) { }
  public Element[] getSelection() { return _selection; }
  public void setSelection(Element[] selection) { _selection = selection; }
}
