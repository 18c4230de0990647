// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.commonIde.node;

import oracle.bm.diagrammer.Diagram;
import oracle.ide.model.Node;
import oracle.javatools.buffer.TextBuffer;

/** A navigator node for a diagram file; it knows its diagram while one is open. */
public class DiagramNode extends Node
{
  private Diagram _diagram;

  public DiagramNode(String diagramType)
  {
    this(diagramType, 0);
  }

  public DiagramNode(String diagramType, int attributes)
  {
  }

  public Diagram getDiagram() { return _diagram; }
  public void setDiagram(Diagram diagram) { _diagram = diagram; }

  public TextBuffer acquireTextBuffer() { return null; }
  public void releaseTextBuffer() { }
}
