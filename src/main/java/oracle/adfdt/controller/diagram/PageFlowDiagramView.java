/*
 * Adapts the base diagram view to page flow diagrams. It disables the default node size commands
 * for page flow nodes and keeps the diagram's selected element and single-selection flag in step
 * with the view's selection. After each addition to the selection it tells the owning editor to
 * update its selection. A popup click first selects the node under the pointer through getShape,
 * and cut and copy are refused when the selection holds only edges. The document's application
 * context is used both as a command distributor and as a PageFlowEditor.
 */
package oracle.adfdt.controller.diagram;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.Vector;

import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.bm.diagrammer.BaseDiagramView;
import oracle.bm.diagrammer.Diagram;
import oracle.bm.diagrammer.DiagramElement;
import oracle.bm.diagrammer.cmdUI.CmdUIDelegate;
import oracle.bm.diagrammer.cmdUI.CmdUIDistributor;
import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;
import oracle.bm.diagrammer.event.DiagramMouseEvent;
import oracle.bm.diagrammer.shape.BaseDiagramEdge;
import oracle.bm.diagrammer.shape.DiagramNode;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.util.ShapeSet;
import oracle.ide.view.ViewSelectionListener;

/********************************************************************************************************************************
 **                                                                                                                            **
 ** Description: The view associated with a page flow diagram.                                                                 **
 **                                                                                                                            **
 ********************************************************************************************************************************/

public class PageFlowDiagramView
  extends BaseDiagramView
{
  /**
   * Constructor, calls the superclass constructor and disables the default node size
   * commands for page flow nodes.
   * @param diagram the page's diagram that this view belong to
   */
  public PageFlowDiagramView( final Diagram diagram )
  {
    super( diagram );

    // The application context is cast to a distributor so the receiver below can be registered for
    // this view and its diagram.
    final CmdUIDistributor dist    = (CmdUIDistributor) ( getDoc().getApplicationContext() );
    final CmdUIReceiver receiver   = new CmdUIReceiver()
                                       {
                                       // Command events are reported as handled with no further
                                       // action, so invoking one of the three size commands does
                                       // nothing here.
                                       public Result onCmdUIEvent( CmdUIItem item )
                                       { return( CmdUIReceiver.Result.HANDLED ); }
                                       public Result onUpdateCmdUIEvent( CmdUIItem item )
                                       {
                                         // Only page flow nodes have the command disabled; for any
                                         // other element it stays enabled.
                                         if ( item.getElement() instanceof BasePageFlowNode )
                                           return( CmdUIReceiver.Result.DISABLED );
                                         else
                                           return( CmdUIReceiver.Result.ENABLED );
                                       }
                                     };

    dist.registerInterest( receiver, CMD_NODE_HEIGHT_DEFAULT, this, (CmdUIDelegate) diagram );
    dist.registerInterest( receiver, CMD_NODE_WIDTH_DEFAULT, this, (CmdUIDelegate) diagram );
    dist.registerInterest( receiver, CMD_NODE_SIZE_DEFAULT, this, (CmdUIDelegate) diagram );
  }

  /**
   * Listeners are kept in a local vector so that adding the same listener twice registers it with
   * the superclass only once.
   */
  public synchronized void addViewSelectionListener( ViewSelectionListener l )
  {
    // Only add the listener if it has not yet been added.
    if ( !mViewSelectionListeners.contains( l ) )
    {
      mViewSelectionListeners.addElement( l );
      // The superclass delivers the view's selection events to its listeners.
      super.addViewSelectionListener( l );
    }
  }

  protected void onInitialUpdate()
  {
    super.onInitialUpdate();
    m_bInitialUpdatedDone = true;

  }

  /**
   *  Checks to see if the selected shapes are cut-able.
   *  @return -- true if the Edit->Cut command should be enabled.
   */
  public boolean isCutable(ShapeSet shapeSet)
  {
    // Starts from the superclass answer and only ever narrows it to false.
    boolean isCutable = super.isCutable(shapeSet);
    int     numShapes = 0;

    if (shapeSet != null)
    {
        numShapes = shapeSet.size();
    }

    if (isCutable == true && numShapes > 0)
    {
        // Refuses cut when every selected shape is an edge: 3 shapes with 3 edges gives false,
        // while 3 shapes with 2 edges keeps the superclass answer.
        if (numShapes == shapeSet.size(BaseDiagramEdge.class))
        {
            isCutable = false;
        }
    }

    return isCutable;
  }

  /*
   *  Checks to see if the selected shapes are copy-able.
   *  @return -- true if the Edit->Copy command should be enabled.
   */
  public boolean isCopyable(ShapeSet shapeSet)
  {
      // Copy follows exactly the same rule as cut.
      return this.isCutable(shapeSet);

  }


  public DiagramShape getShape( Point2D.Float clickPnt )
  {
    Iterator iter = getDoc().getContentMap().shapes();
    DiagramShape current = null;
    Rectangle2D.Float rect2d = null;
    // Converts the caller's point in place from logical to device coordinates so it can be
    // compared with node extents converted the same way, which changes the caller's object.
    getTransform().LPtoDP( clickPnt );

    while ( iter.hasNext() )
    {
      current = (DiagramShape) iter.next();

      if ( current instanceof DiagramNode )
      {
        rect2d = new Rectangle2D.Float();
        rect2d = ( (DiagramNode) current ).getExtent( rect2d );
        getTransform().LPtoDP( rect2d );

        if ( rect2d.contains( clickPnt ) )
        {
          // found the node
          break;
        }
        else
        {
          current = null;
        }
      }
      else
      {
        // Shapes that are not nodes are skipped, so edges are never returned and the loop ends
        // with null when no node matches.
        current = null;
      }
    }

    return current;
  }

  public void onPopupTrigger( DiagramMouseEvent event )
  {
    float clickX = (float)( event.getPoint().getX() );
    float clickY = (float)( event.getPoint().getY() );
    Point2D.Float clickPnt = new Point2D.Float( clickX, clickY );

    // The mouse point is turned into logical coordinates here, and getShape converts it back to
    // device coordinates for its hit test.
    getTransform().DPtoLP( clickPnt );
    DiagramElement elem = getShape( clickPnt );

    // Selecting the node under the pointer first means the diagram's selected element is that node
    // when the superclass handles the popup.
    if ( elem != null )
    {
      ( (PageFlowDiagram) getDoc() ).setSelectedElement( elem );
    }

    super.onPopupTrigger( event );
  }

  public void removeFromSelection( DiagramElement elem )
  {
    super.removeFromSelection( elem );

    updateDiagramIsSingleSelection();
  }

  public void addToSelection( DiagramElement elem )
  {
    // While the diagram reports that it is adding, selection requests are ignored entirely,
    // including the superclass call and the editor update.
    if ( ( (PageFlowDiagram) getDoc() ).isAdding() )
    {
      return;
    }

    ( (PageFlowDiagram) getDoc() ).setSelectedElement( elem );

    super.addToSelection( elem );


    updateDiagramIsSingleSelection();

    // The editor is told to update its selection only after the diagram's selected element and
    // single-selection flag are set.
    PageFlowEditor editor = (PageFlowEditor) ( getDoc().getApplicationContext() );
    editor.updateSelectionImpl();
  }

  private void updateDiagramIsSingleSelection()
  {
    // Copies the view's single-selection state into the diagram each time the selection changes.
    if ( isSingleSelection() )
    {
        ((PageFlowDiagram) getDoc()).setSingleSelection(true);
    }
    else
    {
        ((PageFlowDiagram) getDoc()).setSingleSelection(false);
    }
  }

  /**   List of components listening for ViewSelectionEvents. */
  private Vector                mViewSelectionListeners = new Vector();
}
