// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.cmdUI.CmdUIDelegate;
import oracle.bm.diagrammer.event.DiagramChangeEvent;
import oracle.bm.diagrammer.registry.RBaseShape;
import oracle.bm.diagrammer.registry.RegisteredShape;
import oracle.bm.diagrammer.shape.BaseDiagramEdge;
import oracle.bm.diagrammer.shape.BaseDiagramNode;
import oracle.bm.diagrammer.shape.BaseDiagramShape;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.util.BaseShapeSet;
import oracle.bm.diagrammer.util.ShapeSet;
import oracle.bm.util.alert.CWException;

/** A diagram document: its shapes, views, clipboard, lock and saves. */
public class BaseDiagram implements Diagram, CmdUIDelegate
{
  private static List<InfoMap> sClipboard = new ArrayList<InfoMap>();
  private final AppContext _appContext;
  private final ShapeSet _shapes = new BaseShapeSet();
  private final List<BaseDiagramView> _views = new ArrayList<BaseDiagramView>();
  private final Object _lock = new Object();
  private ElementReference _primaryElement;
  private Point2D.Float _pageTopLeft = new Point2D.Float(0, 0);
  private int _saveCount;
  private int _layoutCount;

  public BaseDiagram(AppContext appContext, String type, String filename)
  {
    _appContext = appContext;
  }

  public void init(boolean load)
  {
  }

  /** A diagram with a file name can be loaded. */
  public boolean validateOnLoad(String filename, AppContext context, boolean verifyContents)
  {
    return filename != null;
  }

  public void loadDiagram() throws Exception
  {
  }

  public boolean closeDiagram()
  {
    _views.clear();
    return true;
  }

  public boolean addShape(DiagramShape shape, boolean onCreate, boolean onAddToDiagram) throws CWException
  {
    _shapes.addShape(shape);
    shape.setDocument(this);
    if (shape instanceof BaseDiagramShape)
      ((BaseDiagramShape)shape).initShape(onCreate, onAddToDiagram);
    return true;
  }

  public boolean addShape(DiagramShape shape, boolean onCreate) throws CWException
  {
    return addShape(shape, onCreate, true);
  }

  public boolean addShapes(DiagramShape[] shapes, Point2D.Float offset, boolean[] onCreate) throws CWException
  {
    for (int i = 0; i < shapes.length; i++)
    {
      if (offset != null)
      {
        Rectangle2D.Float r = shapes[i].getExtent(new Rectangle2D.Float());
        shapes[i].adjustOffset(r.x + offset.x, r.y + offset.y);
      }
      addShape(shapes[i], onCreate[i], true);
    }
    return true;
  }

  public boolean removeShape(DiagramShape shape, boolean destroy) throws CWException
  {
    if (!_shapes.contains(shape))
      return false;
    _shapes.removeShape(shape);
    if (shape instanceof BaseDiagramEdge)
    {
      BaseDiagramEdge edge = (BaseDiagramEdge)shape;
      if (edge.getSrcNode() instanceof BaseDiagramNode)
        ((BaseDiagramNode)edge.getSrcNode()).removeEdge(edge);
      if (edge.getDstNode() instanceof BaseDiagramNode)
        ((BaseDiagramNode)edge.getDstNode()).removeEdge(edge);
    }
    return true;
  }

  /** Keeps the persisted maps of the selected shapes. */
  public void copyFromDiagram(ShapeSet selection)
  {
    List<InfoMap> clips = new ArrayList<InfoMap>();
    for (Iterator it = selection.shapes(); it.hasNext();)
    {
      Object shape = it.next();
      if (shape instanceof BaseDiagramShape)
        clips.add(((BaseDiagramShape)shape).toInfoMap());
    }
    sClipboard = clips;
  }

  public static List<InfoMap> getClipboard() { return sClipboard; }

  public boolean pasteOnToDiagram(DiagramView view, Point2D.Float position, boolean centerOnPoint, boolean deep)
  {
    InfoMap[] maps = sClipboard.toArray(new InfoMap[0]);
    return maps.length > 0 &&
      createShapesFromInfoForPaste(maps, true, position, centerOnPoint, false) > 0;
  }

  /** Makes the shapes in array order through their registered types; returns how many. */
  public int createShapesFromInfoForPaste(InfoMap[] maps, boolean create, Point2D.Float position,
                                          boolean centerOnPoint, boolean adjustByDiagramExtent)
  {
    int count = 0;
    for (int i = 0; i < maps.length; i++)
    {
      ElementReference ref = (ElementReference)maps[i].getProperty("elementReference");
      RegisteredShape registered = getRegisteredShape(ref.getType());
      if (!(registered instanceof RBaseShape))
        continue;
      try
      {
        DiagramShape shape = ((RBaseShape)registered).createShape(maps[i]);
        if (position != null && !registered.isRegisteredEdge())
          shape.adjustOffset(position.x + 20 * i, position.y);
        addShape(shape, create, true);
        count++;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return count;
  }

  public void saveDiagram(boolean prompt, boolean saveAs)
  {
    _saveCount++;
  }

  public int getSaveCount() { return _saveCount; }

  public void addView(BaseDiagramView view) { _views.add(view); }

  public void notifyDocChange(DiagramChangeEvent event)
  {
    for (BaseDiagramView view : new ArrayList<BaseDiagramView>(_views))
      view.docChanged(event);
  }

  public ShapeSet getShapeSet() { return _shapes; }
  public ShapeSet getContents() { return _shapes; }
  public ShapeSet getContentMap() { return _shapes; }
  public AppContext getApplicationContext() { return _appContext; }

  public void performDiagramLockedAction(LockedAction action) throws Exception
  {
    synchronized (_lock)
    {
      action.performAction();
    }
  }

  /** Puts the nodes in a row, 40 apart. */
  public void doAutoLayout(ShapeSet shapes)
  {
    _layoutCount++;
    float x = 20;
    for (Iterator it = shapes.shapes(BaseDiagramNode.class); it.hasNext();)
    {
      DiagramShape node = (DiagramShape)it.next();
      node.adjustOffset(x, 20);
      x += node.getExtent(new Rectangle2D.Float()).width + 40;
    }
  }

  public int getLayoutCount() { return _layoutCount; }

  public Point2D.Float getPageTopLeft() { return _pageTopLeft; }
  public void setPageTopLeft(Point2D.Float point) { _pageTopLeft = point; }

  /** Hook: the registration of a shape type, which the diagram editor supplies. */
  public RegisteredShape getRegisteredShape(String type)
  {
    return null;
  }

  public boolean contains(DiagramElement element)
  {
    return element instanceof DiagramShape && _shapes.contains((DiagramShape)element);
  }

  public ElementReference getPrimaryElement() { return _primaryElement; }
  public void setPrimaryElement(ElementReference reference) { _primaryElement = reference; }

  public DiagramElement getElementByDrUID(String drUID)
  {
    for (Iterator it = _shapes.shapes(BaseDiagramShape.class); it.hasNext();)
    {
      BaseDiagramShape shape = (BaseDiagramShape)it.next();
      if (shape.getDrUID().equals(drUID))
        return shape;
    }
    return null;
  }
}
