// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape;

import java.awt.Frame;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.Diagram;
import oracle.bm.util.alert.CWException;

/** An edge between two nodes; a restored edge finds its ends by their persisted uids. */
public class BaseDiagramEdge extends BaseDiagramShape implements DiagramEdge
{
  private EdgeTargetElement _src;
  private EdgeTargetElement _dst;
  private ElementReference _srcReference;
  private ElementReference _dstReference;
  private String _srcDrUID;
  private String _dstDrUID;
  private final PathRef _pathRef = new PathRef();

  public BaseDiagramEdge(ElementReference primaryElement, EdgeTargetElement src, EdgeTargetElement dst)
  {
    super(primaryElement);
    _src = src;
    _dst = dst;
  }

  public BaseDiagramEdge(InfoMap info)
  {
    super(info);
    _srcDrUID = (String)info.getProperty("srcDrUID");
    _dstDrUID = (String)info.getProperty("dstDrUID");
  }

  public InfoMap toInfoMap()
  {
    InfoMap info = super.toInfoMap();
    if (_src instanceof BaseDiagramShape)
      info.setProperty("srcDrUID", ((BaseDiagramShape)_src).getDrUID());
    if (_dst instanceof BaseDiagramShape)
      info.setProperty("dstDrUID", ((BaseDiagramShape)_dst).getDrUID());
    return info;
  }

  /** Builds the child shapes, binds a restored edge to its ends and joins it to them. */
  public void initShape(boolean onCreate, boolean onAddToDiagram) throws CWException
  {
    createInternalShapes(0, onCreate);
    if (_src == null || _dst == null)
    {
      fetchReferencesFromMetaData();
      if (_src == null)
        _src = findTarget(_srcReference);
      if (_dst == null)
        _dst = findTarget(_dstReference);
    }
    if (_src instanceof BaseDiagramNode)
      ((BaseDiagramNode)_src).addEdge(this, true);
    if (_dst instanceof BaseDiagramNode)
      ((BaseDiagramNode)_dst).addEdge(this, false);
  }

  private EdgeTargetElement findTarget(ElementReference reference)
  {
    Diagram diagram = getDiagram();
    if (reference == null || diagram == null)
      return null;
    for (Iterator it = diagram.getContentMap().shapes(EdgeTargetElement.class); it.hasNext();)
    {
      EdgeTargetElement target = (EdgeTargetElement)it.next();
      if (reference.equals(target.getPrimaryElement()))
        return target;
    }
    return null;
  }

  public EdgeTargetElement getSrcNode() { return _src; }
  public EdgeTargetElement getDstNode() { return _dst; }
  public PathRef getPathRef() { return _pathRef; }
  public boolean isSrcDrUIDSet() { return _srcDrUID != null; }
  public boolean isDstDrUIDSet() { return _dstDrUID != null; }
  public String getSrcDrUID() { return _srcDrUID; }
  public String getDstDrUID() { return _dstDrUID; }
  public void setSrcReference(ElementReference reference) { _srcReference = reference; }
  public void setDstReference(ElementReference reference) { _dstReference = reference; }
  public ElementReference getDstReference() { return _dstReference; }

  /** The box between the centres of the two ends. */
  public Rectangle2D.Float getExtent(Rectangle2D.Float extent)
  {
    if (_src instanceof DiagramShape && _dst instanceof DiagramShape)
    {
      Rectangle2D.Float a = ((DiagramShape)_src).getExtent(new Rectangle2D.Float());
      Rectangle2D.Float b = ((DiagramShape)_dst).getExtent(new Rectangle2D.Float());
      extent.setFrameFromDiagonal(a.getCenterX(), a.getCenterY(), b.getCenterX(), b.getCenterY());
      return extent;
    }
    return super.getExtent(extent);
  }

  protected void createInternalShapes(int mask, boolean onCreate)
  {
  }

  protected void fetchReferencesFromMetaData()
  {
  }

  public boolean hasLabelPositionLinks() { return true; }

  public Object getToolTipText(Point2D.Float point, boolean secondaryShape) { return null; }

  public void setName(String name)
  {
  }

  public void invokeAction(Frame modalContext)
  {
  }
}
