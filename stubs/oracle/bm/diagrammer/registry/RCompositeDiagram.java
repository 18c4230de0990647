// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.registry;

import java.awt.Frame;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.DiagramElementContainer;

/** A diagram type's registration, found by its name once it is made. */
public class RCompositeDiagram
{
  private static final Map<String, RCompositeDiagram> sDiagrams = new HashMap<String, RCompositeDiagram>();
  private final String _name;
  private final List<RBaseDiagramComponent> _diagramComponents = new ArrayList<RBaseDiagramComponent>();
  private final Map<String, Object> _components = new HashMap<String, Object>();

  public RCompositeDiagram(String name)
  {
    _name = name;
    registerComponents();
    synchronized (sDiagrams)
    {
      sDiagrams.put(name, this);
    }
  }

  public static RCompositeDiagram find(String name)
  {
    synchronized (sDiagrams)
    {
      return sDiagrams.get(name);
    }
  }

  public String getType() { return _name; }

  protected void registerComponents()
  {
  }

  public void registerDiagramComponent(RBaseDiagramComponent component) { _diagramComponents.add(component); }
  public List<RBaseDiagramComponent> getDiagramComponents() { return _diagramComponents; }
  public void registerComponent(String key, Object value) { _components.put(key, value); }
  public Object getComponent(String key) { return _components.get(key); }

  public int canAcceptList(DiagramElementContainer container, InfoMap[] infos, boolean isCopy)
  {
    return 0;
  }

  public boolean dropList(Frame frame, DiagramElementContainer context, DiagramElementContainer start,
                          InfoMap[] infos, Point2D.Float point, boolean isCopy, boolean isShortcut,
                          boolean isReparent)
  {
    return false;
  }
}
