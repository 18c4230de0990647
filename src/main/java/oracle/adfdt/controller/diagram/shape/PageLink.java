/*
 * Draws a page flow diagram edge that is backed by a ModelComponent, which it resolves lazily from
 * its primary element reference and caches. The name, tooltip and visibility are all read from or
 * written to that component. When the shape is initialised it registers itself as a listener on
 * its PageFlowDiagram, and it unregisters when that diagram reports it is closing. notifyChange
 * keeps the primary element reference in step with the component id and hides the one text label
 * the edge creates.
 */
package oracle.adfdt.controller.diagram.shape;

import java.awt.Frame;
import java.awt.geom.Point2D;

import oracle.adfdt.controller.PageFlowConstants;
import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.PageFlowDiagramListener;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.ModelComponentClient;
import oracle.adfdt.controller.diagram.registry.RPageFlowShape;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.shape.BaseDiagramEdge;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.shape.EdgeTargetElement;
import oracle.bm.diagrammer.shape.helper.ArrowHead;
import oracle.bm.diagrammer.shape.layout.BaseEdgeLayoutManager;
import oracle.bm.util.alert.CWException;

public abstract class PageLink 
  extends BaseDiagramEdge
  implements PageFlowDiagramListener, ModelComponentClient
{
  /**
   * Holds the component resolved by getModelComponent or given to setModelComponent; null means it
   * has not been resolved yet.
   */
  private ModelComponent mModelComponent = null;
  public PageLink(ElementReference elemRef,
                  EdgeTargetElement src,
                  EdgeTargetElement dst)
{    
    super( elemRef, src, dst );
    // Both constructors add the arrowhead, so every edge ends in one whichever way it is built.
    addArrowhead();
  }
    
  public PageLink( InfoMap rootNode )
  {
    super(rootNode);
    addArrowhead();
  }
  
  public void initShape( boolean onCreate, boolean onAddToDiagram )
    throws CWException
  {
    super.initShape(onCreate, onAddToDiagram);
    // This runs after the superclass init so that getDiagram is available; it casts the diagram to
    // PageFlowDiagram.
    initListeners();
  }
  
  public ModelComponent getModelComponent()
  {
    if (getCachedModelComponent() == null)
    {
      try
      {
        ElementReference ref = getPrimaryElement();
        setCachedModelComponent((ModelComponent)ref.getElementReferenced(getDiagram().getApplicationContext()));
      } 
      catch (Exception e) 
      {
        // Nothing is cached when resolution fails, so the next call tries again.
        return null;
      }
    }
    return getCachedModelComponent(); 
  }   

  protected ModelComponent getCachedModelComponent() 
  {
    return mModelComponent;
  }
  
  public void setModelComponent(ModelComponent modelComponent)
  {
    setCachedModelComponent(modelComponent);
  } 
  
  protected void setCachedModelComponent( ModelComponent modelComponent )
 {
    this.mModelComponent= modelComponent;
  }  
  
  private void initListeners()
  {
     ((PageFlowDiagram)getDiagram()).addPageFlowDiagramListener( this );
  }  

  private void removeListeners(PageFlowDiagram diagram)
  {
    diagram.removePageFlowDiagramListener(this);
  }

  public String getName()
  {
    String returnValue = null;
    // If there is no component, the null mc throws inside this try and the name becomes ""
    // instead.
    try
    {
      ModelComponent mc = getModelComponent();

      returnValue = mc.getId();
    }
    catch (Exception e)
    {
      returnValue = "";
    }
    return returnValue;
  }

  public Object getToolTipText(Point2D.Float pointLP, boolean getSecondaryShapeToolTip)
  {
      ModelComponent mc = getModelComponent();
      if(mc != null)
      {
          return mc.getToolTip();
      }
      else return "";
  }

  public void setName( String name )
  {
    ModelComponent mc = getModelComponent();
    if(mc != null){
      mc.setId(name);
    }
  }

  public void invokeAction(Frame modalContext)
  {
  }  

  public void storeGraphicalData()
  {
    super.storeGraphicalData();
    InfoMap pData = getDisplayData();

    // Stores the current component id with the graphical data under the elements-name key.
    pData.setProperty(PageFlowConstants.s_ELEMENTS_NAME, getName());
  }

  protected void addArrowhead()
  {
      // Sets the final glyph of the edge path to an arrowhead built with these fixed parameters.
      getPathRef().setLastGlyph(new ArrowHead(
                                              805306369 /* 0x30000001*/,
                                              10f, 
                                              8f,
                                              100f));
  }

  /**
   * Each end's reference is replaced only when its DrUID is set and resolves to an element on the
   * diagram; an end that does not resolve keeps its current reference.
   */
  protected void fetchReferencesFromMetaData()
  {
    EdgeTargetElement dest = null;
    if (isDstDrUIDSet())
    {
      dest = (EdgeTargetElement)getDiagram().
        getElementByDrUID(getDstDrUID());
    }
    if (dest != null)
    {
      setDstReference(dest.getPrimaryElement());
    }
    
    EdgeTargetElement source = null;
    if (isSrcDrUIDSet())
    {
      source = (EdgeTargetElement)getDiagram().
        getElementByDrUID(getSrcDrUID());
    }
    if (source != null)
    {
      setSrcReference(source.getPrimaryElement());
    }    
  }
  
  public void notifyChange() throws Exception
  {
    ModelComponent mc = getModelComponent();
    
    if(mc != null)
    {
      String mcId = mc.getId();
      ElementReference elRef = getPrimaryElement();
      // When the component id changes from "a" to "b", the reference id "a" no longer matches and
      // a new reference for "b" is built using the registered shape's type.
      String elRefId = elRef.getReferenceID().toString();
              
      // Re-point the primary element when the model id has changed
      if(!elRefId.equals(mcId))
      {
        ElementReference newElemRef = 
          ElementReference.createElementReference(mcId,
                                                  ((RPageFlowShape)getRegisteredShape()).getType());                                                                           
        internalSetPrimaryElement(newElemRef);
      }
       
      // This runs only when a component exists, while super.notifyChange runs in every case.
      checkName();
  
    }
    super.notifyChange();
  }
  
  protected void checkName()
  { 
      // This is the label shape created in createInternalShapes; it is hidden, not removed.
      DiagramShape nameShape = this.getShape("srcWithershins");
      if( nameShape != null )
      {      
        nameShape.setVisible( false );
      }

 }
  
  protected void createInternalShapes(int mask, boolean onCreate)
  {
    // The edge creates a single TEXT child, and BaseEdgeLayoutManager positions it along the edge.
    createShapes( new String[] { "srcWithershins" },
                 new String[] { "TEXT" },
                 new BaseEdgeLayoutManager( this ) );  
  }
  public boolean hasLabelPositionLinks(){
    return false;
  }
  public boolean isIncluded(){
      boolean returnValue = false;
      ModelComponent link = getModelComponent();
      if(link != null)
      {
          // Reports false when no component can be resolved.
          returnValue = link.isVisible();
      }
      return returnValue;
  }

  public void setIncluded(boolean included){
      ModelComponent link = getModelComponent();
      if(link != null)
      {
          link.setVisible(included);
          try
          {
              // Visibility is pushed to the component first and the diagram is then refreshed; any
              // exception from the refresh is ignored.
              this.notifyChange();
          }
          catch (Exception e)
          {
          }
      }
  }
  
  public void diagramLoaded(PageFlowDiagram diagram)
  {
  }

  public void diagramClosing(PageFlowDiagram diagram)
  {
      // Unregisters from the diagram passed in, which pairs with the registration done in
      // initShape.
      this.removeListeners(diagram);
  }
}
