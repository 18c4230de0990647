// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bali.xml.gui.jdev;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlUsage;
import oracle.ide.Context;
import oracle.ide.model.Node;

/** The XML editing context of one XML node: its model, named actions and GUIs. */
public class JDevXmlContext
{
  private final XMLSourceNode _node;
  private XmlModel _model = new XmlModel();
  private final Map<String, Action> _actions = new HashMap<String, Action>();
  private final Map<XmlUsage, XmlGui> _guis = new HashMap<XmlUsage, XmlGui>();

  public JDevXmlContext(XMLSourceNode node) { _node = node; }

  /** The context of the IDE context's node, when that is an XML node. */
  public static JDevXmlContext getXmlContext(Context context)
  {
    Node node = context.getNode();
    return node instanceof XMLSourceNode ?
      ((XMLSourceNode)node).getXmlContext(context.getProject()) : null;
  }

  public XMLSourceNode getNode() { return _node; }
  public XmlModel getModel() { return _model; }
  public void setModel(XmlModel model) { _model = model; }
  public Action getAction(String name) { return _actions.get(name); }
  public void putAction(String name, Action action) { _actions.put(name, action); }

  public synchronized XmlGui getGui(XmlUsage usage)
  {
    XmlGui gui = _guis.get(usage);
    if (gui == null)
    {
      gui = new XmlGui();
      _guis.put(usage, gui);
    }
    return gui;
  }

  /** Focusing a GUI has nothing to show in the stand-in. */
  public void acquireActiveGui(XmlGui gui) { }

  public void releaseActiveGui(XmlGui gui) { }
}
