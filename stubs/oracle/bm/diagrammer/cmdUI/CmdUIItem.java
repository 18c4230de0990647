// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.cmdUI;

import oracle.bm.diagrammer.Diagram;
import oracle.bm.diagrammer.DiagramElement;
import oracle.bm.diagrammer.DiagramView;

/** What a command applies to: a diagram, its view and an element. */
public class CmdUIItem
{
  private final Diagram _diagram;
  private final DiagramView _view;
  private final DiagramElement _element;

  public CmdUIItem(Diagram diagram, DiagramView view, DiagramElement element)
  {
    _diagram = diagram;
    _view = view;
    _element = element;
  }

  public Diagram getDiagram() { return _diagram; }
  public DiagramView getDiagramView() { return _view; }
  public DiagramElement getElement() { return _element; }
}
