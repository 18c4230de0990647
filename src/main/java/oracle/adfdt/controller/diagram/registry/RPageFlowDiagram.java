/*
 * Registers a page flow diagram type with the diagrammer and handles elements dropped onto it. The
 * constructor registers the core, the subclass-specific and the default diagram components.
 * registerComponents maps four component keys to the view, diagram, editor and navigator node
 * classes that subclasses return. canAcceptList checks only the first dropped item. dropList
 * builds a shape for each acceptable item and places the shapes in a horizontal row. Both drop
 * paths depend on two hooks, canBeDroppedOnDiagram and createShapeFromDroppedElement, whose
 * defaults accept nothing and create nothing.
 */
package oracle.adfdt.controller.diagram.registry;

import java.awt.Frame;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.bm.annotation.registry.RCoreDiagramComponent;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.AppContext;
import oracle.bm.diagrammer.DiagramElementContainer;
import oracle.bm.diagrammer.registry.RBaseDiagramComponent;
import oracle.bm.diagrammer.registry.RCompositeDiagram;
import oracle.bm.diagrammer.registry.RDefaultDiagramComponent;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.ide.model.Project;

/**
 * Base class for the page flow diagram registration
 */
public abstract class RPageFlowDiagram extends RCompositeDiagram {
    
    protected RPageFlowDiagram(String name) {
        super(name);
        // Runs inside the constructor, so getBaseDiagramComponent is called before a subclass's
        // field initializers run.
        registerDiagramComponents();
    }

    protected void registerDiagramComponents() {
        // Registration order is core, then the subclass's base component, then the default
        // component.
        registerDiagramComponent(new RCoreDiagramComponent());
        registerDiagramComponent(getBaseDiagramComponent());
        registerDiagramComponent(new RDefaultDiagramComponent());
    }
    
    protected abstract RBaseDiagramComponent getBaseDiagramComponent();
    
    /**
     * The superclass registrations run first, then the four class mappings this diagram type
     * needs.
     */
    protected void registerComponents() {
        super.registerComponents();
        registerComponent("classForInteractionView", getDiagramViewClass());
        registerComponent("classForDiagram", getDiagramClass());
        registerComponent("applicationContextForDiagram", getEditorClass());
        registerComponent("navigatorNode", getModelNodeClass());
    }

    protected abstract Class getDiagramViewClass();
    
    protected abstract Class getDiagramClass();
    
    protected abstract Class getEditorClass();

    protected abstract Class getModelNodeClass();
    
    /**
     * An empty array returns 0. With several items, only im[0] decides the answer, even if later
     * items could not be dropped.
     */
    public int canAcceptList(DiagramElementContainer dec, InfoMap[] im, boolean isCopy) {
        if(im.length > 0) {
            ElementReference er = (ElementReference)im[0].getProperty("elementReference");
            if(er != null) {
                if(canBeDroppedOnDiagram(er.getReferenceID())) {
                    // copy drop action
                    return 2;
                }
            }
        }
      // no drop action
      return 0;
    }

    /**
     * The default rejects everything, so canAcceptList returns 0 unless a subclass overrides this.
     */
    protected boolean canBeDroppedOnDiagram(Object droppedElement) {
        return false;
    }
    
    public boolean dropList(Frame frame, 
                            DiagramElementContainer aContext, 
                            DiagramElementContainer aStart, 
                            InfoMap[] im, 
                            Point2D.Float aPointLP, 
                            boolean isCopy,
                            boolean isShortcut, 
                            boolean isReparent) {
        // The drop target must belong to a PageFlowDiagram, or this cast fails.
        PageFlowDiagram diagram = (PageFlowDiagram)aContext.getDiagram();
        AppContext appContext = diagram.getApplicationContext();
        Project project = appContext.getProject();

        // Shortcut drops are refused before any shape is created.
        if(isShortcut) {
            return false;
        }
    
        try {
            // The index i sets each shape's horizontal position. Each shape is placed at the drop
            // x plus i times (its own width + 20). For a drop at x=100 with 80-wide shapes, item 0
            // lands at 100 and item 1 at 200.
            for(int i = 0 ; i < im.length ; i++) {
                ElementReference er = (ElementReference)im[i].getProperty("elementReference");
                if(er != null && canBeDroppedOnDiagram(er.getReferenceID())) {
                    DiagramShape aShape = createShapeFromDroppedElement(project, diagram, er.getReferenceID());
                    if(aShape != null) {
                        aShape.adjustOffset(aPointLP.x + i*(aShape.getExtent(new Rectangle2D.Float()).width + 20), aPointLP.y);
                        diagram.addShape(aShape, true);
                    }
                }
            }
        } catch(Exception ex) {
            
        }
        // The diagram is refreshed whenever the list is non-empty, even if no shape was added or
        // the loop stopped on an exception.
        if(im.length > 0) {
            diagram.refreshDiagram();
        }
        // Always returns false, whatever was added.
        return false;
    }
    
    /**
     * Default returns null, which makes the drop loop skip the item.
     */
    protected DiagramShape createShapeFromDroppedElement(Project project, PageFlowDiagram diagram, Object droppedElement) throws Exception {
        return null;
    }
}
