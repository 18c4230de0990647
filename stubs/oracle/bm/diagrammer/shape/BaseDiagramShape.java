// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.BaseDiagram;
import oracle.bm.diagrammer.Diagram;
import oracle.bm.diagrammer.registry.RegisteredShape;
import oracle.bm.diagrammer.shape.layout.ShapeLayoutManager;
import oracle.bm.util.alert.CWException;

/** What nodes and edges share: the model reference, child shapes, display data and bounds. */
public abstract class BaseDiagramShape implements DiagramShape
{
  private ElementReference _primaryElement;
  private Diagram _diagram;
  private boolean _visible = true;
  private final Map<String, Object> _displayProperties = new HashMap<String, Object>();
  private InfoMap _displayData = new InfoMap();
  private final Map<String, DiagramShape> _children = new LinkedHashMap<String, DiagramShape>();
  private ShapeLayoutManager _layout;
  private final Rectangle2D.Float _extent = new Rectangle2D.Float();
  private String _drUID = UUID.randomUUID().toString();

  protected BaseDiagramShape(ElementReference primaryElement)
  {
    _primaryElement = primaryElement;
  }

  /** Restores a shape from the map its toInfoMap made. */
  protected BaseDiagramShape(InfoMap info)
  {
    _primaryElement = (ElementReference)info.getProperty("elementReference");
    if (info.getProperty("displayData") != null)
      _displayData = (InfoMap)info.getProperty("displayData");
    if (info.getProperty("drUID") != null)
      _drUID = (String)info.getProperty("drUID");
    if (info.getProperty("extent") != null)
      _extent.setRect((Rectangle2D)info.getProperty("extent"));
  }

  /** The persisted form of the shape, as copy and save keep it. */
  public InfoMap toInfoMap()
  {
    storeGraphicalData();
    InfoMap info = new InfoMap();
    info.setProperty("elementReference", _primaryElement);
    info.setProperty("displayData", _displayData);
    info.setProperty("drUID", _drUID);
    info.setProperty("extent", new Rectangle2D.Float(_extent.x, _extent.y, _extent.width, _extent.height));
    return info;
  }

  public ElementReference getPrimaryElement() { return _primaryElement; }
  protected void internalSetPrimaryElement(ElementReference reference) { _primaryElement = reference; }

  /** The registration of this shape's type in its diagram. */
  public RegisteredShape getRegisteredShape()
  {
    Diagram diagram = getDiagram();
    return diagram instanceof BaseDiagram && _primaryElement != null ?
      ((BaseDiagram)diagram).getRegisteredShape(_primaryElement.getType()) : null;
  }

  public Diagram getDiagram() { return _diagram; }
  public void setDocument(Diagram diagram) { _diagram = diagram; }
  public String getDrUID() { return _drUID; }

  /** Called by the diagram once the shape is added. */
  public void initShape(boolean onCreate, boolean onAddToDiagram) throws CWException
  {
  }

  public DiagramShape getShape(String name) { return _children.get(name); }

  protected void createShapes(String[] names, String[] types, ShapeLayoutManager layout)
  {
    _children.clear();
    _layout = layout;
    for (int i = 0; i < names.length; i++)
      _children.put(names[i], "TEXT".equals(types[i]) ? new TextChildShape(this) : new ChildShape(this));
  }

  public ShapeLayoutManager getLayoutManager() { return _layout; }

  public void storeGraphicalData()
  {
    _displayData.setProperty("visible", String.valueOf(_visible));
  }

  public InfoMap getDisplayData() { return _displayData; }

  public void notifyChange() throws Exception
  {
  }

  public String getName()
  {
    return _primaryElement == null ? null : String.valueOf(_primaryElement.getReferenceID());
  }

  public boolean isVisible() { return _visible; }
  public void setVisible(boolean visible) { _visible = visible; }
  public Object getDisplayProperty(String name) { return _displayProperties.get(name); }
  public void setDisplayProperty(String name, Object value) { _displayProperties.put(name, value); }

  public Rectangle2D.Float getExtent(Rectangle2D.Float extent)
  {
    extent.setRect(_extent);
    return extent;
  }

  public void adjustOffset(float x, float y)
  {
    _extent.x = x;
    _extent.y = y;
  }

  public void setSize(float width, float height)
  {
    _extent.width = width;
    _extent.height = height;
  }
}
