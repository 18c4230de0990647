// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.event;

import java.util.EventObject;

public class DiagramChangeEvent extends EventObject
{
  private final int _type;

  public DiagramChangeEvent(Object source, int type)
  {
    super(source);
    _type = type;
  }

  public int getType() { return _type; }
}
