/*
 * Receives model events and forwards component additions, removals and changes, plus model
 * reloads, to the PageFlowDiagram set through setDiagram. Each handler does nothing while no
 * diagram is set. On the Swing event dispatch thread a handler calls the diagram directly, and
 * from any other thread it queues the call with invokeLater so diagram updates run on that thread.
 * Selection events are ignored, and initialization events other than reloads are dropped.
 */
package oracle.adfdt.controller.diagram;

import javax.swing.SwingUtilities;

import oracle.adfdt.controller.diagram.model.ModelComponentChangeEvent;
import oracle.adfdt.controller.diagram.model.ModelComponentEvent;
import oracle.adfdt.controller.diagram.model.ModelEvent;
import oracle.adfdt.controller.diagram.model.ModelListener;

/********************************************************************************************************************************
 **                                                                                                                            **
 ** Description: This class listens to the model events and passes them on to the PageFlow Diagram, on the event dispatch      **
 **              thread.                                                                                                       **
 **                                                                                                                            **
 ********************************************************************************************************************************/

public class PageFlowModelListener
  implements ModelListener
{
  /**
   * Constructor
   */
  public PageFlowModelListener()
  {}

  public void setDiagram( PageFlowDiagram diagram )
  {
    // The diagram may be replaced or cleared at any time, and each handler checks it for null
    // first.
    mDiagram = diagram;
  }

  public PageFlowDiagram getDiagram()
  {
    return( mDiagram );
  }

  public void modelComponentAdded( final ModelComponentEvent event )
  {
    if ( getDiagram() != null )
    {
      if ( SwingUtilities.isEventDispatchThread() )
      {
        getDiagram().handleComponentAdded( event );
      }
      else
      {
        // The queued task reads the diagram again when it runs, so it uses whatever diagram is set
        // at that moment rather than the one checked above.
        SwingUtilities.invokeLater
        (
          new Runnable()
          {
            public void run()
            {
              getDiagram().handleComponentAdded( event );
            }
          }
        );
      }
    }
  }

  public void modelComponentRemoved( final ModelComponentEvent event )
  {
    if ( getDiagram() != null )
    {
      if ( SwingUtilities.isEventDispatchThread() )
      {
        getDiagram().handleComponentRemoved( event );
      }
      else
      {
        SwingUtilities.invokeLater
        (
          new Runnable()
          {
            public void run()
            {
              getDiagram().handleComponentRemoved( event );
            }
          }
        );
      }
    }
  }

  /**
   * Selection events from the model have no effect on the diagram.
   */
  public void modelComponentSelected( final ModelComponentEvent event )
  {}

  public void modelComponentChanged( final ModelComponentChangeEvent event )
  {
    if ( getDiagram() != null )
    {
      if ( SwingUtilities.isEventDispatchThread() )
      {
        getDiagram().handleComponentChanged( event );
      }
      else
      {
        SwingUtilities.invokeLater
        (
          new Runnable()
          {
            public void run()
            {
              getDiagram().handleComponentChanged( event );
            }
          }
        );
      }
    }
  }

  public void modelInitialized( final ModelEvent event )
  {
    // Only reload events lead to a refresh, and any other initialization type returns at once.
    if ( event.getType() != ModelEvent.RELOAD_EVENT )
    {
      return;
    }

    // populate or repopulate if necessary
    PageFlowDiagram diag = getDiagram();
    // A diagram that has not been created yet is not refreshed.
    if ( diag != null && diag.isCreated() )
    {
      if ( SwingUtilities.isEventDispatchThread() )
      {
        getDiagram().refreshDiagram();
      }
      else
      {
        SwingUtilities.invokeLater
        (
          new Runnable()
          {
            public void run()
            {
              getDiagram().refreshDiagram();
            }
          }
        );
      }
    }
  }
  
  /** a reference to the PageFlowDiagram this class hooks into */
  private PageFlowDiagram mDiagram;
}
