package oracle.adfdt.controller.diagram;

import java.awt.event.InputEvent;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JOptionPane;

import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.ModelComponentClient;
import oracle.adfdt.controller.diagram.navigator.PageFlowModelNode;
import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.selection.XmlSelectionElement;
import oracle.bali.xml.model.XmlUsage;
import oracle.bm.common.IModelerProjectContext;
import oracle.bm.commonIde.DiagrammerContextHelper;
import oracle.bm.commonIde.IDEModelerProjectContext;
import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.DefaultAppContext;
import oracle.bm.diagrammer.Diagram;
import oracle.bm.diagrammer.DiagramElement;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.OpenAbortedException;
import oracle.ide.help.HelpInfo;
import oracle.ide.inspector.InspectableFactory;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.util.GuidGen;

/********************************************************************************************************************************
 **                                                                                                                            **
 ** Description: This class describes the look & feel of the JDev Flow Editor.                                                 **
 **                                                                                                                            **
 ********************************************************************************************************************************/

public abstract class PageFlowEditor
  extends DefaultAppContext
{
  /**
   * Constructor.
   * @param diagramType the name of the diagram type of this app context.
   */
  public PageFlowEditor(String diagramType)
  {
    super( diagramType );
  }

  /**
   * Without a source node, an error dialog is shown and opening aborts before super.open runs.
   */
  public void open()
  {
    // if there is no source document, fail with message
    final XMLSourceNode sourceNode = getSourceNode();

    if ( sourceNode == null )
    {
      final String msg = PageFlowArb.getString( PageFlowArb.NO_CONFIG_TEXT );
      JOptionPane.showMessageDialog( Ide.getMainWindow(),
                                     msg,
                                     PageFlowArb.getString( PageFlowArb.NO_CONFIG_TITLE ),
                                     JOptionPane.ERROR_MESSAGE
                                   );

      // The triggering input event is consumed before the abort exception is thrown.
      final EventObject rawEvt = _context.getEvent();
      if ( rawEvt instanceof InputEvent )
      {
        // consume to supress further errors
        ( (InputEvent) rawEvt ).consume();
      }

      throw new OpenAbortedException( msg );
    }

    // setup the diagram, then continue opening
    super.open();

    final Project project = getProject();

    PageFlowModelNode diagramNode = getModelNode();

    if ( diagramNode != null )
    {
        // save the model node
        try
        {
            // A failed save is ignored, and opening still completes.
            diagramNode.save();
        }
        catch ( IOException ioE )
        {
        }
    }

    // Modeler project settings are ensured only after the diagram is fully opened.
    final IModelerProjectContext modelerProjCtx =
      IDEModelerProjectContext.getContextFor( project );
    modelerProjCtx.ensureModelerProjectSettings();

  }

  /**
   * Returns the application context specific help info.
   * @return the application context specific help info.
   */
  public HelpInfo getHelpInfo()
  {
    return( null );
  }

  /**
    @return <code>true</code> if the diagram is active.
    */
  public boolean isActive()
  {
    return( mActive );
  }


  /**
   * Without a source node, activation does nothing at all: super.activate is not called and
   * mActive stays false.
   */
  public void activate()
  {
    if ( getSourceNode() == null )
    {
      return;
    }

    super.activate();
    mActive = true;

    PageFlowDiagram diagram     = (PageFlowDiagram) getCurrentDiagram();
    boolean         didNotifies = false;
    // When a reload is requested and a model exists, the model is reloaded and all
    // BasePageFlowNode shapes are notified. The flag is cleared in finally, even if the reload
    // throws. With no model, the flag stays set for a later activation. In the reload branch,
    // queued shape notifications are not delivered and stay queued.
    boolean         didReload   = getReloadModelWhenActivated();

    if ( didReload )
    {
      Model model = diagram.getModel();

      if ( model != null )
      {
        try
        {
          // The model had to wait until activation to be reloaded, so reload it now
          // and let the page flow nodes know about the change.
          model.reloadModel();
          diagram.notifyChange( BasePageFlowNode.class );
        }
        catch ( Exception ex )
        {
        }
        finally
        {
          setReloadModelWhenActivated( false );
        }
      }
    }
    else
    {
      didNotifies = doPendingNotifications();
    }

    // Must refresh the diagram after activation if any of the following are true
    //   - Pending shape notifications were delivered while no reload was done.
    //   - The diagram has never been active since construction, it may now be ready to display
    if ( !mHasBeenActivatedOnce ||
         ( !didReload && didNotifies )
       )
    {
      // The first activation always refreshes the diagram.
      diagram.refreshDiagram();
    }

    // This is set after the refresh check, so the check can still see the first activation.
    mHasBeenActivatedOnce = true;

    // Ensure the right GUIs are active/in focus
    JDevXmlContext xmlContext = getXmlContext();
    acquireActiveGui( xmlContext );
  }

  public void deactivate()
  {    
    // Cleared before the superclass deactivates, so isActive already reports false during
    // super.deactivate.
    mActive = false;
    super.deactivate();
    deactivateInternal();
  }

  protected void deactivateInternal()
  {    
    // The XML code editor GUI is released only while the XML editor is active.
    if ( DiagramUtils.isXMLEditorActive(getContext()) )
    {
      JDevXmlContext xmlContext = getXmlContext();
      releaseActiveGui( xmlContext );
    }
  }


  protected void acquireActiveGui( JDevXmlContext xmlContext )
  {
    // put the XMLCodeEditor GUI in focus
    if ( xmlContext != null )
    {
      xmlContext.acquireActiveGui( getGui( xmlContext, XmlUsage.XML_CODE_EDITOR ) );
    }
  }


  protected void releaseActiveGui( JDevXmlContext xmlContext )
  {
    // release the XMLCodeEditor GUI
    if ( xmlContext != null )
    {
      xmlContext.releaseActiveGui( getGui( xmlContext, XmlUsage.XML_CODE_EDITOR ) );
    }
  }


  public InspectableFactory createInspectableFactory()
  {
    return null;
  }

  /**   Causes the shape to be notified of a change next time this diagram is activated.  */
  public void notifyWhenActivated( DiagramShape shape )
  {
    // Requests made before the first activation are dropped, since the first activation refreshes
    // the whole diagram anyway. A shape already queued is not added a second time.
    if ( hasBeenActivatedOnce() )
    {
      if ( !mShapesToNotify.contains( shape ) )
      {
        mShapesToNotify.add( shape );
      }
    }
  }

  /**   Sets a flag that causes the model to be reloaded the next time this diagram is activated.  */
  public void setReloadModelWhenActivated( boolean value )
  {
    mReloadModelWhenActivated = value;
  }

  /**   Returns whether or not the model will be reloaded the next time this diagram is activated.  */
  public boolean getReloadModelWhenActivated()
  {
    return( mReloadModelWhenActivated );
  }

  /**
   * Provides the selection for the current diagram element: the XML selection if the
   * selected component lives in the source document, otherwise the model node.
   * @return the selection, or an empty selection if none can be determined.
   */
  protected Element[] getSelectionFromUI()
  {
    // Fills in whichever half of the model-node and source-node pair is missing. Only the
    // model-node-known branch supplies a model to hand to the diagram.
    Element[] selection = EMPTY_SELECTION;

    PageFlowModelNode modelNode = getModelNode();
    XMLSourceNode xmlNode = getSourceNode();
    Project project = getProject();
    Model model = null;

    try
    {
        if ( modelNode == null && xmlNode != null )
        {
            modelNode = getModelNode( project, xmlNode );
            setModelNode( modelNode );
        }
        else if ( modelNode != null && xmlNode == null )
        {
            xmlNode = getSourceNode( project, modelNode );
            setSourceNode( xmlNode );
            model = modelNode.getModel();
        }

        // Any exception in this block, including having no model node at this point, ends in the
        // empty selection.
        PageFlowDiagram diagram =(PageFlowDiagram) getModelNode().getDiagram();

        if ( diagram != null )
        {
            if ( model != null && diagram.getModel() == null )
            {
                // Let the diagram know about the model
                diagram.setModel( model );
            }

            DiagramElement de = diagram.getSelectedElement();
            ModelComponent mc = null;

            // A selection is produced only for a ModelComponentClient whose component is not null.
            // Anything else stays empty.
            if ( ( de instanceof ModelComponentClient ) &&
                  (( (ModelComponentClient) de ).getModelComponent() != null ) )
            {
              mc = ( (ModelComponentClient) de ).getModelComponent();

              if ( isInSourceDocument( mc ) )
              {
                JDevXmlContext xmlContext = getXmlContext();
                if ( xmlContext != null )
                {
                  // If the XML context is null, the selection stays empty.
                  XmlSelectionElement xmlSelectionElement = new XmlSelectionElement(xmlContext);
                  selection = new Element[] { xmlSelectionElement };
                }
              }
              else
              {
                selection = new Element[] { modelNode };
              }
            }
        }

        // Reread after the lookups above. A null model node discards any selection computed so
        // far.
        modelNode = getModelNode();

        if ( modelNode != null )
        {
            modelNode.createAndSetModelIfNeeded( getProject() );
        }
        else
        {
            selection = EMPTY_SELECTION;
        }
    }
    catch ( Exception e  )
    {
        selection = EMPTY_SELECTION;
    }

    return selection;
  }

  protected abstract boolean isInSourceDocument( ModelComponent mc );

  /**
   Set the context for the application.  This method provides an excellent place
   from which to prepare other components that the application relies upon.
   */
  public void setContext( Context ctx )
  {
    // A null context is ignored, and super.setContext is not called.
    if ( ctx != null )
    {
      Project thisProject        = ctx.getProject();
      PageFlowModelNode modelNode = getModelNode();

      if ( modelNode == null )
      {
          // if the Context Node is the model node then we can determine
          // the corresponding source document
          Node aNode = ctx.getNode();

          if ( aNode instanceof PageFlowModelNode )
          {
              setModelNode( (PageFlowModelNode) aNode );
              XMLSourceNode xmlNode = getSourceNode( thisProject, getModelNode() );

              // A model node with no matching source document gets the caller's unmodified
              // context.
              if ( xmlNode == null )
              {
                  // there's no source document or xml context to use
                  super.setContext( ctx );

                  return;
              }

              setSourceNode( xmlNode );
          }
          else if ( aNode instanceof XMLSourceNode )
          {
              setSourceNode( (XMLSourceNode) aNode );
              setModelNode( getModelNode( thisProject, getSourceNode() ) );
          }
      }

      modelNode = getModelNode();

      // If no model node can be resolved, super.setContext is never called.
      if ( modelNode != null )
      {
          // An existing source node on the model node is never overwritten.
          if ( modelNode.getSourceNode() == null )
          {
              XMLSourceNode sourceNode = getSourceNode();
              if ( sourceNode != null )
              {
                  // make sure the model node gets its source node set
                  modelNode.setSourceNode( getSourceNode() );
              }
          }
          // Use a copy of the context with the model node as the diagram node.

          Context ourCtx = new Context( ctx );

          DiagrammerContextHelper.setDiagramNode( ourCtx, modelNode );

          super.setContext( ourCtx );
      }
    }
  }


  public XMLSourceNode getSourceNode()
  {
    return( mSourceNode );
  }

  public void setSourceNode( XMLSourceNode sNode )
  {
    mSourceNode = sNode;
  }

  public PageFlowModelNode getModelNode()
  {
    return( mModelNode );
  }

  public void setModelNode( PageFlowModelNode mNode )
  {
    mModelNode = mNode;
  }

  abstract protected XMLSourceNode getSourceNode( Project project, PageFlowModelNode modelNode );
  abstract protected PageFlowModelNode getModelNode( Project project, XMLSourceNode sourceNode );


  protected boolean setDiagramObject( Diagram diagram, URL url )
  {
    // Each call assigns a newly generated GUID as the primary element. The URL is not used, and
    // the method always reports success.
    diagram.setPrimaryElement( ElementReference.createElementReference( GuidGen.toString( GuidGen.uuidCreate() ), getRegisteredDiagram().getType() ) );

    return( true );
  }


  /**   Returns true if this diagram has been activated at least once.       */
  public boolean hasBeenActivatedOnce()
  {
    return( mHasBeenActivatedOnce );
  }

  /**   Gives all shapes that requested notification while the diagram was inactive a chance to resync
        themselves to the changed diagram/model.                                                        */
  protected boolean doPendingNotifications()
  {
    // This is computed before delivery, so it is true whenever shapes were queued, even if their
    // notifications throw.
    boolean returnValue = ( mShapesToNotify.size() > 0 );

    DiagramShape currShape = null;

    for ( int i = 0; i < mShapesToNotify.size(); ++i )
    {
      currShape = (DiagramShape) mShapesToNotify.get( i );

      // A failing shape is skipped so that the remaining shapes are still notified.
      try
      {
        currShape.notifyChange();
      }
      catch ( Exception ex )
      {
      }
    }

    // The queue is emptied after every delivery attempt, successful or not.
    mShapesToNotify.clear();

    return( returnValue );
  }

  void updateSelectionImpl()
  {
    updateSelectionImpl( true );
  }

  // Helper methods

  /**
   * @return the JDevXmlContext for the current source file.
   */
  protected JDevXmlContext getXmlContext()
  {
    // Returns null when no source node is set.
    XMLSourceNode cfgNode = getSourceNode();

    if ( cfgNode != null )
    {
      return( cfgNode.getXmlContext( getProject() ) );
    }

    return( null );
  }

  /**
     Get the Gui for the given <code>XmlUsage</code>.
     @param xmlContext -- the JDevXmlContext associated with this editor.
     @param xmlUsage -- what usage you want the Gui from.
     @return the XmlGui for the given XmlUsage.
     */
  static protected XmlGui getGui( JDevXmlContext xmlContext, XmlUsage xmlUsage )
  {
    XmlGui gui = null;

    if ( xmlContext != null )
    {
      gui = xmlContext.getGui( xmlUsage );
    }

    return( gui );
  }

  /**   Returns whether the diagram is read only  */
  public boolean isCurrentDiagramReadOnly()
  {
      return (m_node.isReadOnly());
  }

  /**   An array containing no elements                                                     */
  private static final Element[]  EMPTY_SELECTION = new Element[0];

  private boolean                 mActive = false;

  /**   List of shapes who want to be notified the next time the diagram is active.       */
  private ArrayList               mShapesToNotify = new ArrayList();

  /**   Flag indicating if this diagram has ever been active since being opened.          */
  private boolean                 mHasBeenActivatedOnce = false;

  /**   Flag indicating if the model needs to reloaded upon activation due to external changes */
  private boolean                 mReloadModelWhenActivated = false;
  
  /** Store the task flow xml's source node (e.g. <xx.xml>) ref.  */
  private XMLSourceNode mSourceNode = null;

  /**   Store the reference to the diagram node's data            */
  private PageFlowModelNode mModelNode = null;

}
