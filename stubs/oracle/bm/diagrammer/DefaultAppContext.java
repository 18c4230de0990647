// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.bm.commonIde.node.DiagramNode;
import oracle.bm.diagrammer.cmdUI.CmdUIDelegate;
import oracle.bm.diagrammer.cmdUI.CmdUIDistributor;
import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;
import oracle.bm.diagrammer.registry.RCompositeDiagram;
import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.help.HelpInfo;
import oracle.ide.inspector.InspectableFactory;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;

/**
 * A diagram editor. open() builds the diagram and its view from the classes registered for the
 * diagram type; the editor routes commands to the receivers registered with it.
 */
public class DefaultAppContext extends Editor implements AppContext, CmdUIDistributor
{
  protected Context _context;
  protected Node m_node;
  private final String _diagramType;
  private Diagram _currentDiagram;
  private BaseDiagramView _view;
  private final Map<Integer, CmdUIReceiver> _receivers = new HashMap<Integer, CmdUIReceiver>();

  public DefaultAppContext(String diagramType)
  {
    _diagramType = diagramType;
  }

  public void open()
  {
    RCompositeDiagram registered = getRegisteredDiagram();
    URL url = m_node == null ? null : m_node.getURL();
    String filename = url == null ? null : url.getPath();
    try
    {
      Class diagramClass = (Class)registered.getComponent("classForDiagram");
      BaseDiagram diagram = (BaseDiagram)diagramClass
        .getConstructor(AppContext.class, String.class, String.class)
        .newInstance(this, _diagramType, filename);
      setDiagramObject(diagram, url);
      _currentDiagram = diagram;
      if (m_node instanceof DiagramNode)
        ((DiagramNode)m_node).setDiagram(diagram);
      diagram.init(filename != null);
      if (diagram.validateOnLoad(filename, this, true))
        diagram.loadDiagram();
      Class viewClass = (Class)registered.getComponent("classForInteractionView");
      if (viewClass != null)
        _view = (BaseDiagramView)viewClass.getConstructor(Diagram.class).newInstance(diagram);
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

  public void setContext(Context context)
  {
    _context = context;
    m_node = context == null ? null : context.getNode();
    super.setContext(context);
  }

  public Project getProject() { return _context == null ? null : _context.getProject(); }
  public Diagram getCurrentDiagram() { return _currentDiagram; }
  public BaseDiagramView getView() { return _view; }
  public RCompositeDiagram getRegisteredDiagram() { return RCompositeDiagram.find(_diagramType); }

  /** Pushes the selection the editor shows into its context. */
  protected void updateSelectionImpl(boolean now)
  {
    if (_context != null)
      _context.setSelection(getSelectionFromUI());
  }

  protected Element[] getSelectionFromUI() { return new Element[0]; }

  protected boolean setDiagramObject(Diagram diagram, URL url) { return true; }

  public HelpInfo getHelpInfo() { return null; }
  public InspectableFactory createInspectableFactory() { return null; }
  public boolean isCurrentDiagramReadOnly() { return false; }

  public void registerInterest(CmdUIReceiver receiver, int cmdId, DiagramView view, CmdUIDelegate delegate)
  {
    _receivers.put(Integer.valueOf(cmdId), receiver);
  }

  /** Asks the receiver of the command whether it is enabled; null when none is registered. */
  public CmdUIReceiver.Result updateCommand(int cmdId, CmdUIItem item)
  {
    CmdUIReceiver receiver = _receivers.get(Integer.valueOf(cmdId));
    return receiver == null ? null : receiver.onUpdateCmdUIEvent(item);
  }

  /** Runs the command through its receiver; null when none is registered. */
  public CmdUIReceiver.Result runCommand(int cmdId, CmdUIItem item)
  {
    CmdUIReceiver receiver = _receivers.get(Integer.valueOf(cmdId));
    return receiver == null ? null : receiver.onCmdUIEvent(item);
  }
}
