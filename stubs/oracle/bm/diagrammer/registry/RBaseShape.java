// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.registry;

import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.shape.DiagramShape;

/** A shape type: its name, its class and whether it is a node or an edge. */
public class RBaseShape implements RegisteredShape
{
  private final String _type;
  private final Class _shapeClass;
  private final boolean _node;

  public RBaseShape(String type, Class shapeClass, boolean node)
  {
    _type = type;
    _shapeClass = shapeClass;
    _node = node;
  }

  public String getType() { return _type; }
  public boolean isRegisteredNode() { return _node; }
  public boolean isRegisteredEdge() { return !_node; }

  /** A shape of this type restored from its map, through the class's (InfoMap) constructor. */
  public DiagramShape createShape(InfoMap info) throws Exception
  {
    return (DiagramShape)_shapeClass.getConstructor(InfoMap.class).newInstance(info);
  }
}
