package oracle.adfdt.controller.diagram.navigator;

import java.io.IOException;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.util.CommonUtils;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bm.commonIde.node.DiagramNode;
import oracle.bm.persist.PersistedTypesRegistry;
import oracle.ide.composite.CompositeFileElementRegistry;
import oracle.ide.model.Observer;
import oracle.ide.model.Project;
import oracle.ide.model.SupportsInspection;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.TextBuffer;

/**
 * Diagram node that delegates text and dirty state to an XMLSourceNode and observes it, relaying
 * its close, structure and reload messages to its own observers.
 */
public abstract class PageFlowModelNode extends DiagramNode
                                        implements SupportsInspection,
                                                   Observer {
    private String mDiagramType;
    private Model mModel;

    public PageFlowModelNode(String diagramType) {
        super(diagramType);
        mDiagramType = diagramType;
        // Runs during construction, so an override of initModelNode sees subclass fields before
        // their initializers have run.
        initModelNode();
    }

    public PageFlowModelNode(String diagramType, 
                             int diagramNodeAttributes) {
        super(diagramType, diagramNodeAttributes);
        mDiagramType = diagramType;
        // Runs during construction, like the other constructor, so overrides see uninitialized
        // subclass fields.
        initModelNode();
    }

    protected void closeImpl() throws IOException {
        super.closeImpl();
        // The model is dropped and the source node detached after the base close, so no further
        // update callbacks reach a closed node.
        setModel(null);
        if (getSourceNode() != null) {
            getSourceNode().detach(this);
            setSourceNode(null);
        }
    }

    public void update(Object changed, 
                       UpdateMessage msg) {
        // Messages from any object other than the current source node are ignored.
        if (changed == getSourceNode()) {
            if (msg.getMessageID() == UpdateMessage.OBJECT_CLOSED ||
                msg.getMessageID() == UpdateMessage.STRUCTURE_CHANGED ||
                msg.getMessageID() == UpdateMessage.OBJECT_RELOADED) {
                if (msg.getMessageID() == UpdateMessage.OBJECT_CLOSED) {
                    try {
                        // Closing detaches this node from the source node, but the message is
                        // still forwarded below.
                        close();
                    } catch (IOException ioex) {
                        // Ignored: the source node is closing anyway
                    }
                } else if (msg.getMessageID() == UpdateMessage.OBJECT_RELOADED) {
                    PageFlowDiagram diagram = getPageFlowDiagram();
                    if (diagram != null) {
                        diagram.refreshDiagram();
                    }
                }
                // Observers get the original message for all three kinds, after this node has
                // reacted to it.
                notifyObservers(this, msg);
            }
        }
    }

    public TextBuffer acquireTextBuffer() {
        XMLSourceNode sourceNode = getSourceNode();
        if (sourceNode != null) {
            return sourceNode.acquireTextBuffer();
        }
        return null;
    }

    public void releaseTextBuffer() {
        XMLSourceNode sourceNode = getSourceNode();
        if (sourceNode != null) {
            sourceNode.releaseTextBuffer();
        }
    }

    public PageFlowDiagram getPageFlowDiagram() {
        return (PageFlowDiagram)getDiagram();
    }

    /**
     * Returns XMLSourceNode that this composite node is delegating to.  Implementations
     * should insure that if the diagram (but not the table) model is dirty, then
     * the XMLSourceNode is marked as dirty such that the save will persist it correctly.
     */
    public abstract XMLSourceNode getSourceNode();

    /**
     * Sets XMLSourceNode to which this composite node is delegating.
     * If XMLSourceNode is not null, then the method is expected to attach
     * this composite node as an Observer of the XMLSourceNode.
     */
    public abstract void setSourceNode(XMLSourceNode sourceNode);

    protected void initModelNode() {
        PersistedTypesRegistry.getInstance().registerDiagramExtension(mDiagramType);
    }
    
    public void createAndSetModelIfNeeded(Project project) {
        if (project == null) {
            return;
        }
        // The model is created only once. Later calls keep it even if the project differs.
        if (getModel() == null) {
            setModel(createModel(project));
        }
        PageFlowDiagram pageFlowDiagram = (PageFlowDiagram) getDiagram();
        // The diagram only receives this node's model if it has none of its own, so an existing
        // diagram model is never replaced.
        if (pageFlowDiagram != null) {
            Model model = pageFlowDiagram.getModel();
            if (model == null) {
                model = getModel();
                pageFlowDiagram.setModel(model);
            }
        }
    }
    
    protected void saveImpl() throws IOException {
        XMLSourceNode updateNode = null;
        boolean updateOnSuccessfulSave = false;
        
        // If the node is not yet on disk, keep a reference to the source node
        // and send the CompositeStateChanged event after the actual save is done.
        if ( !URLFileSystem.exists(getURL())) {
          updateNode = getSourceNode();
          if ( updateNode != null ) {
              updateOnSuccessfulSave = true;
          }
        }
        super.saveImpl();
        if ( updateOnSuccessfulSave ) {
            // Fired only after the base save returned without throwing.
            CompositeFileElementRegistry.fireCompositeStateChanged(updateNode);
        }
    }
    
    @Override
    public void markDirty(boolean modified) {
        super.markDirty(modified);
        
        // Mirrors dirty state onto the composite source node so that a later save persists it.
        XMLSourceNode sourceNode = getSourceNode();
        if (sourceNode != null) {
            CommonUtils.markCompositeDirty(sourceNode, modified);
        }
    }
   
    protected abstract Model createModel(Project project);
    
    public Model getModel() {
        return mModel;
    }

    public void setModel(Model model) {
        this.mModel = model;
    }
}
