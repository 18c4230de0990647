// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import oracle.bm.diagrammer.event.DiagramChangeEvent;
import oracle.bm.diagrammer.event.DiagramMouseEvent;
import oracle.bm.diagrammer.util.ShapeSet;
import oracle.ide.Ide;
import oracle.ide.view.ViewSelectionListener;

/** A view of a diagram: its selection, coordinate transform and edit commands. */
public class BaseDiagramView implements DiagramView, DiagramConstants
{
  protected boolean m_bInitialUpdatedDone;
  private final Diagram _doc;
  private final Transform _transform = new Transform();
  private final CommandStack _stack = new CommandStack();
  private final List<DiagramElement> _selection = new ArrayList<DiagramElement>();
  private final List<DiagramChangeEvent> _docChanges = new ArrayList<DiagramChangeEvent>();
  private final List<ViewSelectionListener> _selectionListeners = new ArrayList<ViewSelectionListener>();
  private DiagramMouseEvent _lastPopup;

  public BaseDiagramView(Diagram diagram)
  {
    _doc = diagram;
    if (diagram instanceof BaseDiagram)
      ((BaseDiagram)diagram).addView(this);
  }

  public Diagram getDoc() { return _doc; }

  protected void onInitialUpdate()
  {
  }

  public boolean isCutable(ShapeSet shapes) { return shapes != null && !shapes.isEmpty(); }
  public boolean isCopyable(ShapeSet shapes) { return shapes != null && !shapes.isEmpty(); }
  public Transform getTransform() { return _transform; }

  public void onPopupTrigger(DiagramMouseEvent event) { _lastPopup = event; }
  public DiagramMouseEvent getLastPopup() { return _lastPopup; }

  public void addToSelection(DiagramElement element)
  {
    if (!_selection.contains(element))
      _selection.add(element);
    fireSelectionChanged();
  }

  public void removeFromSelection(DiagramElement element)
  {
    _selection.remove(element);
    fireSelectionChanged();
  }

  private void fireSelectionChanged()
  {
    for (ViewSelectionListener listener : _selectionListeners)
      listener.selectionChanged(this);
  }

  public boolean isSingleSelection() { return _selection.size() == 1; }
  public List<DiagramElement> getSelection() { return _selection; }

  public Frame getParentFrame() { return Ide.getMainWindow(); }
  public CommandStack getStack() { return _stack; }

  public void addViewSelectionListener(ViewSelectionListener listener)
  {
    _selectionListeners.add(listener);
  }

  /** Told by the diagram of each document change. */
  public void docChanged(DiagramChangeEvent event) { _docChanges.add(event); }
  public List<DiagramChangeEvent> getDocChanges() { return _docChanges; }
}
