// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape;

import java.awt.Color;
import java.awt.Frame;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.registry.RegisteredElement;
import oracle.bm.diagrammer.util.ViewContext;
import oracle.bm.render.DrawingContext;
import oracle.bm.render.MRImage;
import oracle.bm.util.alert.CWException;

/** A node: it builds its child shapes when added and keeps the edges that end at it. */
public class BaseDiagramNode extends BaseDiagramShape implements DiagramNode, EdgeTargetElement
{
  private final List<DiagramEdge> _srcEdges = new ArrayList<DiagramEdge>();
  private final List<DiagramEdge> _dstEdges = new ArrayList<DiagramEdge>();
  private final Map<Integer, Object> _propertyObjects = new HashMap<Integer, Object>();
  private String _nodeState = "symbolic";
  private Color _fillColor = Color.WHITE;

  /** A new node has its default size at once, before it is added. */
  public BaseDiagramNode(ElementReference primaryElement)
  {
    super(primaryElement);
    setDefaultSize();
  }

  public BaseDiagramNode(InfoMap info)
  {
    super(info);
  }

  public void initShape(boolean onCreate, boolean onAddToDiagram) throws CWException
  {
    Rectangle2D.Float extent = getExtent(new Rectangle2D.Float());
    if (extent.width == 0 && extent.height == 0)
      setDefaultSize();
    createSymbolicShapes();
    customizeSymbolicShapes(0);
  }

  /** The default width, and the default height plus the text height. */
  private void setDefaultSize()
  {
    setSize(getDefaultWidth(), getDefaultHeight() + getDefaultTextHeight());
  }

  public void draw(DrawingContext dc, ViewContext viewContext)
  {
    if (isVisible())
      dc.draw(getExtent(new Rectangle2D.Float()));
  }

  public void drawAsThumbnail(DrawingContext dc)
  {
    dc.fill(getExtent(new Rectangle2D.Float()), getFillColor());
  }

  /** Outgoing then incoming edges; a removed edge leaves a null in its place. */
  public DiagramEdge[] getEdges()
  {
    List<DiagramEdge> edges = new ArrayList<DiagramEdge>(_srcEdges);
    edges.addAll(_dstEdges);
    return edges.toArray(new DiagramEdge[0]);
  }

  public DiagramEdge[] getSrcEdges() { return _srcEdges.toArray(new DiagramEdge[0]); }
  public DiagramEdge[] getDstEdges() { return _dstEdges.toArray(new DiagramEdge[0]); }

  public void addEdge(DiagramEdge edge, boolean outgoing)
  {
    (outgoing ? _srcEdges : _dstEdges).add(edge);
  }

  public void removeEdge(DiagramEdge edge)
  {
    int i = _srcEdges.indexOf(edge);
    if (i >= 0)
      _srcEdges.set(i, null);
    i = _dstEdges.indexOf(edge);
    if (i >= 0)
      _dstEdges.set(i, null);
  }

  public String getNodeState() { return _nodeState; }

  /** Rebuilds the child shapes for the state. */
  public void setNodeState(String state)
  {
    _nodeState = state;
    createSymbolicShapes();
    customizeSymbolicShapes(0);
  }

  public Color getFillColor() { return _fillColor; }

  /** Property 8 is the fill colour. */
  public void setPropertyObject(int id, Object value)
  {
    if (id == 8)
      _fillColor = (Color)value;
    else
      _propertyObjects.put(Integer.valueOf(id), value);
  }

  public RegisteredElement getRegisteredElement() { return getRegisteredShape(); }

  public InfoMap getLayoutConstraintObject()
  {
    return (InfoMap)getDisplayData().getProperty("layoutConstraints");
  }

  protected void createSymbolicShapes()
  {
  }

  protected void customizeSymbolicShapes(int shapeMask)
  {
  }

  protected MRImage getImage() { return null; }

  public void setName(String name)
  {
  }

  public boolean hasDropShadow() { return true; }
  public boolean isOverlayImageIconDrawn() { return true; }
  public boolean isExtentShown() { return true; }
  public int getDefaultWidth() { return 64; }
  public int getDefaultHeight() { return 48; }
  public float getDefaultTextHeight() { return 12f; }

  public void drawSimpleHighlight(DrawingContext dc)
  {
    dc.draw(getExtent(new Rectangle2D.Float()));
  }

  public void invokeAction(Frame modalContext)
  {
  }
}
