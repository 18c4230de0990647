/*
 * Abstract base for a page-flow diagram document that ties its shapes to a page-flow Model and to
 * listeners told when the diagram loads and closes. Setting a model registers that model as one of
 * these listeners and attaches this diagram's PageFlowModelListener to it; model component events
 * arrive at handleComponentAdded, handleComponentRemoved and handleComponentChanged, which filter
 * them and hand off to subclass hooks. A refresh is scheduled on the Swing event thread, and while
 * it runs, adding, removing and looking up shapes go through a name-keyed cache. Clipboard maps
 * are static, so all diagrams share them: copyFromDiagram fills them, and a paste clears the
 * pasted-component map, puts nodes before edges and refreshes the diagram afterwards.
 */
package oracle.adfdt.controller.diagram;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

import oracle.adfdt.controller.PageFlowConstants;
import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.model.ModelClient;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.ModelComponentChangeEvent;
import oracle.adfdt.controller.diagram.model.ModelComponentClient;
import oracle.adfdt.controller.diagram.model.ModelComponentEvent;
import oracle.adfdt.controller.diagram.navigator.PageFlowModelNode;
import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.adfdt.controller.diagram.shape.Page;
import oracle.adfdt.controller.diagram.shape.PageLink;
import oracle.adfdt.controller.util.CommonUtils;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.AppContext;
import oracle.bm.diagrammer.BaseDiagram;
import oracle.bm.diagrammer.DiagramElement;
import oracle.bm.diagrammer.DiagramView;
import oracle.bm.diagrammer.LockedAction;
import oracle.bm.diagrammer.event.DiagramChangeEvent;
import oracle.bm.diagrammer.registry.RegisteredShape;
import oracle.bm.diagrammer.shape.DiagramEdge;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.shape.EdgeTargetElement;
import oracle.bm.diagrammer.util.BaseShapeSet;
import oracle.bm.diagrammer.util.ShapeSet;
import oracle.bm.util.alert.CWException;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;

/**
   * PageFlowDiagram is the abstract representation of the diagram document for
   * DT Diagram representation.
 */
public abstract class PageFlowDiagram
  extends BaseDiagram implements Observer, ModelClient {
  /**
   * Constructs a PageFlowDiagram given an AppContext, a type and a file name.
   *
   * @param theApp an AppContext value
   * @param type a String value
   * @param filename a String value
   */
  public PageFlowDiagram(AppContext theApp, String type, String filename) {
    super(theApp, type, filename);
    // The listener is created once per diagram and pointed back at it; setModel later attaches it
    // to, or detaches it from, whichever model is current.
    mPageFlowModelListener = new PageFlowModelListener();
    mPageFlowModelListener.setDiagram(this);
  }

  public void init(boolean load) {
    // Subclasses add their default shapes only after base initialisation; any failure is rethrown
    // unchecked, carrying only the original message.
    super.init(load);
    try {
      addDefaultShapes();
    }
    catch (Exception cwe) {
      throw new RuntimeException (cwe.getMessage());
    }
  }

  public void addPageFlowDiagramListener(PageFlowDiagramListener l) {
    // A null argument fails this test and gets IllegalArgumentException. Listeners are keyed by
    // themselves, so registering the same one twice keeps a single entry.
    if (l instanceof PageFlowDiagramListener) {
      mPageFlowDiagramListeners.put(l, l);
    }
    else {
      throw new IllegalArgumentException(l + " is not of type PageFlowDiagramListener");
    }
  }

  public void removePageFlowDiagramListener(PageFlowDiagramListener l) {
    mPageFlowDiagramListeners.remove(l);
  }

  public boolean validateOnLoad(String filename,
                                AppContext modelerContext,
                                boolean verifyContents) {
    // The load result is kept so isCreated can report it.
    mIsLoaded = super.validateOnLoad(filename, modelerContext, verifyContents);
    return mIsLoaded;
  }

  public void loadDiagram() throws Exception {
    super.loadDiagram();
    try {
      PageFlowDiagramListener l = null;
      Collection listeners = mPageFlowDiagramListeners.values();
      // Listeners are copied to an array first, so a callback that registers or removes a listener
      // does not change the map view being iterated.
      Object[] listenerArray = listeners.toArray();
      for(int i = 0; i < listenerArray.length; i++) {
        l = (PageFlowDiagramListener)listenerArray[i];
        l.diagramLoaded(this);
      }
    }
    catch (Exception cwe) {
      // The first listener failure stops the remaining callbacks, and the diagram is not marked
      // loaded.
      throw new RuntimeException (cwe.getMessage());
    }
    mIsLoaded = true;
  }

  public boolean closeDiagram() {
    try {
      // Listeners hear diagramClosing before the base close runs, so they still see an open
      // diagram.
      PageFlowDiagramListener l = null;
      Collection listeners = mPageFlowDiagramListeners.values();
      Object[] listenerArray = listeners.toArray();
      for (int i = 0; i < listenerArray.length; i++) {
        l = (PageFlowDiagramListener) listenerArray[i];
        l.diagramClosing(this);
      }
    }
    catch (Exception cwe) {
      throw new RuntimeException(cwe.getMessage());
    }
    boolean closed = super.closeDiagram();
    // The model is detached whether or not the close succeeded; mIsLoaded stays true only when the
    // close was refused.
    setModel(null);
    mIsLoaded = !closed;
    return closed;
  }

  /**
   * Updates the diagram based on notification of document updates.
   *
   * @param observed an Object value identifying the updated object.
   * @param change an UpdateMessage containing change notification.
   */
  public void update(Object observed, UpdateMessage change) {
    switch(change.getMessageID()) {
      // Only message ID 11 leads to a save, and a failing save is ignored; the case then falls
      // into default, which just breaks.
      case 11:
        try {
          saveDiagram(false, false);
        }
        catch(Exception ex) {
        }
      default:
        break;
    }
  }

  public void redraw() {
    try {
      // Any failure from notifyDocChange is swallowed, so redraw never throws to its callers in
      // refresh and removal.
      notifyDocChange(new DiagramChangeEvent(this,
                                             1));
    } catch (Exception e) {}
  }

  public boolean isCreated() {
    // True after a successful validateOnLoad or loadDiagram, and false again after a successful
    // close.
    return mIsLoaded;
  }

  public boolean addShape(DiagramShape shape,
                          boolean onCreate,
                          boolean onAddToDiagram) throws CWException {
    boolean returnValue = super.addShape(shape, onCreate, onAddToDiagram);
    // A shape the base add left without a diagram is attached to this document.
    if (shape.getDiagram() == null) {
      shape.setDocument(this);
    }
    // During a refresh the shape also goes into the name cache, so getShape can find shapes
    // created mid-refresh.
    if (isRefreshing()) {
      mShapeCache.addShape(shape);
    }
    return returnValue;
  }

  public boolean addShapes(DiagramShape shapes[],
                           Point2D.Float offset,
                           boolean onCreate[]) throws CWException {
    boolean returnValue = super.addShapes(shapes, offset, onCreate);
    // Unlike addShape, no shape here is given this document; only the cache is updated, and only
    // while refreshing.
    if (isRefreshing()) {
      for (int i = 0; i < shapes.length; i++) {
        mShapeCache.addShape(shapes[i]);
      }
    }
    return returnValue;
  }

  public boolean removeShape(DiagramShape shape,
                             boolean destroy) throws CWException {
    boolean returnValue = super.removeShape(shape, destroy);
    // Keeps the name cache in step with removals made during a refresh.
    if (isRefreshing()) {
      mShapeCache.removeShape(shape);
    }
    return returnValue;
  }

  public ShapeSet getShape(String name) {
    // Returns every shape matching the name, not just the first.
    return getShape(name, false);
  }

  public ShapeSet getShape(String name, boolean shapeIsUnique) {
    ShapeSet shapes = new BaseShapeSet();
    // A null name gives an empty set, which also keeps shapeMatchesLabel from seeing null.
    if (name == null) {
      return shapes;
    }
    // The cache is keyed by exact getName, so in refresh mode only shapes filed under exactly this
    // name are candidates; a non-unique lookup returns a copy of that bucket, so callers cannot
    // change the cache.
    if (isRefreshing()) {
      ShapeSet set = mShapeCache.getShapes(name);
      if (set != null) {
        if (shapeIsUnique) {
          DiagramShape ds = null;
          for (Iterator iter = set.shapes(); iter.hasNext();) {
            ds = (DiagramShape) iter.next();
            if (shapeMatchesLabel(ds, name)) {
              shapes.addShape(ds);
              if (shapeIsUnique) {
                return shapes;
              }
            }
          }
        } else {
          shapes = set.copy();
        }
      }
      return shapes;
    }
    // Outside a refresh every shape is scanned in iteration order; with shapeIsUnique the first
    // match ends the scan. For example, name "login" matches a shape named "Login" and also a Page
    // whose page path is "login".
    DiagramShape ds = null;
    for(Iterator it = getShapeSet().shapes(); it.hasNext();) {
      ds = (DiagramShape) it.next();
      if (shapeMatchesLabel(ds, name)) {
        shapes.addShape(ds);
        if (shapeIsUnique) {
          return shapes;
        }
      }
    }
    return shapes;
  }

  protected boolean shapeMatchesLabel(DiagramShape shape,
                                      String name) {
    // The name test ignores case, but a Page path must match exactly: "/home.jspx" matches a Page
    // with that path but not one at "/Home.jspx".
    if (!(name.equalsIgnoreCase(shape.getName())
      || ((shape instanceof Page) && name.equals(((Page)shape).getPagePath())))) {
      return false;
    }
    return true;
  }

  protected void reloadShapeCache() {
    // Rebuilds the cache from the current shape set, so lookups at the start of a refresh see
    // every existing shape.
    mShapeCache.clear();
    DiagramShape ds = null;
    for(Iterator it = getShapeSet().shapes(); it.hasNext();) {
      ds = (DiagramShape) it.next();
      mShapeCache.addShape(ds);
    }
  }

  /**
   * Gets the selectedElement external to diagram.
   *
   * @return a DiagramElement value
   */
  public DiagramElement getSelectedElement() {
    return mSelectedElement;
  }

  /**
   * Sets the selectedElement.
   *
   * @param selectedElement a DiagramElement value
   */
  public void setSelectedElement(DiagramElement selectedElement) {
    if (selectedElement == null) {
      // Clearing the selection also turns off single selection.
      setSingleSelection(false);
      mSelectedElement = selectedElement;
    }
    else {
      mSelectedElement = selectedElement;
      ElementReference elRef = selectedElement.getPrimaryElement();
      Object ref = null;
      try {
        // If resolving the reference fails, ref stays null and the model's selection is left
        // unchanged.
        ref = elRef.getElementReferenced(getApplicationContext());
      } catch (Exception e){}

      ModelComponent selectedComponent = null;
      if (ref instanceof ModelComponent) {
        selectedComponent = (ModelComponent) ref;
      }

      // getModel may fetch and attach the model from the editor on first use.
      Model model = getModel();

      if (selectedComponent != null && model != null) {
        model.setSelectedComponent(selectedComponent);
      }
    }
  }

  /**
   * Gets the single selection state of the diagram.
   *
   * @return a boolean value indicating whether this diagram is in single
   * selection state.
   */
  public boolean isSingleSelection() {
    return mIsSingleSelection;
  }

  /**
   * Sets the diagram's single selection state.
   *
   * @param singleSelection a boolean value.
   */
  public void setSingleSelection(boolean singleSelection) {
    mIsSingleSelection = singleSelection;
  }

  /**
   * Gets the dropTargetElement.
   *
   * @return a DiagramElement value
   */
  public DiagramElement getDropTargetElement() {
    return mDropTargetElement;
  }

  /**
   * Sets the dropTargetElement.
   *
   * @param element a DiagramElement value
   */
  public void setDropTargetElement(DiagramElement element) {
    mDropTargetElement = element;
  }

  /**
   * This method will determine the draw state of each edge in the diagram
   * based on the show-included setting.
   */
  public void updateEdgeVisibility() {
    Object obj = null;
    // Only PageLink shapes are touched. A link that is not included is always shown; an included
    // link is shown only while show-included is on.
    for (Iterator it = getContentMap().shapes(); it.hasNext();) {
      obj = it.next();
      if (obj instanceof PageLink) {
        PageLink link = (PageLink) obj;
        boolean linkIsIncluded = link.isIncluded();
        if (!linkIsIncluded) {
          link.setVisible(true);
        }
        else if (showIncluded() && linkIsIncluded) {
          link.setVisible(true);
        }
        else
        link.setVisible(false);
      }
    }
  }

  public final void refreshDiagram() {
    try {
      // The locked action only schedules the work with invokeLater, so the refresh itself runs
      // later on the event thread, after performAction has returned. Failures here are printed,
      // not thrown.
      this.performDiagramLockedAction(new LockedAction() {
          public Object performAction() throws Exception {
            refreshDiagramWithLockEvent();
            return true;
          }
        });
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  protected boolean isRefreshing() {
    return mIsRefreshing;
  }

  private final void refreshDiagramWithLockEvent() {
    try {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Setting this flag switches addShape, addShapes, removeShape and getShape over to the
          // name cache.
          mIsRefreshing = true;
          // Computed before the refresh: true only for a loaded diagram that had no shapes, so a
          // diagram filled for the first time by refreshDiagramInternal gets an automatic layout.
          boolean needsLayout = (getShapeSet().size() == 0) && isCreated();
          try {
            reloadShapeCache();
            refreshDiagramInternal();
            // The cache is emptied after each refresh, so it never outlives one; the flag is reset
            // in finally even when the refresh throws.
            mShapeCache.clear();
          } catch (Exception e) {
          } finally {
            mIsRefreshing = false;
          }
          if (needsLayout) {
            doAutoLayout(getShapeSet());
          }
          redraw();
        }
      });
    }
    catch (Exception ex) {
    }
  }

  /**
   * Subclass hook run on the event thread inside a refresh, with the name cache active; by default
   * it does nothing.
   */
  protected void refreshDiagramInternal() throws Exception {}

  /**
   * Subclass hook called from init; by default it does nothing, and init wraps any exception it
   * throws.
   */
  protected void addDefaultShapes() throws Exception {}

  /**
   * Every other node whose start is TRUE gets null rather than FALSE; startNode itself is
   * untouched. Example: A(true), B(null), C(true), called with C, sets A to null and leaves C
   * alone.
   */
  protected void clearStartProperties(BasePageFlowNode startNode) {
    // Clear start of any other nodes that have it set.
    Iterator iter = getShapeSet().shapes(BasePageFlowNode.class);
    BasePageFlowNode currNode = null;
    Boolean currStartValue = null;
    while (iter.hasNext()) {
      currNode = (BasePageFlowNode) iter.next();
      currStartValue = currNode.getStart();
      if (currNode != startNode &&
          currStartValue != null &&
          currStartValue.booleanValue()) {
        currNode.setStart(null);
      }
    }
  }

  public boolean hasStartNode() {
    return getStartNode() != null;
  }

  public BasePageFlowNode getStartNode() {
    // Returns the first node, in iteration order, whose start is Boolean.TRUE; a null start counts
    // as not a start node.
    Iterator iter = getShapeSet().shapes(BasePageFlowNode.class);
    BasePageFlowNode currNode = null;
    Boolean currStartValue = null;
    while (iter.hasNext()) {
      currNode = (BasePageFlowNode) iter.next();
      currStartValue = currNode.getStart();
      if (currNode != null && currStartValue != null && currStartValue.booleanValue()) {
        return currNode;
      }
    }
    return null;
  }

  public float[] getNewShapeOffset(){
    float[] returnArray = new float[2];
    ShapeSet shapes = getShapeSet();

    // With shapes present, the new position is the bottom-right corner of their extent plus
    // padding: an extent at x=10, y=20, width 100, height 50 gives (110 + OFFSET_PADDING_WIDTH, 70
    // + OFFSET_PADDING_HEIGHT).
    if (shapes.size() > 0){
      Rectangle2D.Float rectFloat = shapes.getExtent(new Rectangle2D.Float());
      returnArray[0] = rectFloat.x + rectFloat.width  + PageFlowConstants.OFFSET_PADDING_WIDTH;
      returnArray[1] = rectFloat.y + rectFloat.height + PageFlowConstants.OFFSET_PADDING_HEIGHT;
    } else {
      // With no shapes, the page's top-left corner plus padding is used; without it, the corner of
      // the empty set's extent is used without padding.
      Point2D.Float pointTL = getPageTopLeft();
      if (pointTL == null){
        Rectangle2D.Float rectFloat = shapes.getExtent(new Rectangle2D.Float());
        returnArray[0] = rectFloat.x + rectFloat.width;
        returnArray[1] = rectFloat.y + rectFloat.height;
      } else{
        float windowOrgX = getPageTopLeft().x;
        float windowOrgY = getPageTopLeft().y;
        returnArray[0] = windowOrgX + PageFlowConstants.OFFSET_PADDING_WIDTH;
        returnArray[1] = windowOrgY + PageFlowConstants.OFFSET_PADDING_HEIGHT;
      }
    }
    return returnArray;
  }

  public boolean isActive() {
    // The application context must be a PageFlowEditor. The result is true only when that editor
    // is active and this diagram is its current one.
    PageFlowEditor appContext = (PageFlowEditor)getApplicationContext();
    return appContext.isActive() &&
      (this == appContext.getCurrentDiagram());
  }

  /**
   * Gets the ShowIncluded state of the diagram.
   *
   * @return a boolean value.
   */
  public boolean showIncluded() {
    return mShowIncluded;
  }

  /**
   * Sets the ShowIncluded state of the diagram.
   *
   * @param showIncluded a boolean value.
   */
  public void setShowIncluded(boolean showIncluded) {
    mShowIncluded = showIncluded;
    // Link visibility is reapplied before the change event, so views repaint with the new state.
    updateEdgeVisibility();
    notifyDocChange(new DiagramChangeEvent(this,
                                           1));
  }

  public void beginAdd(){
    // The flag is only reported through isAdding; pair each beginAdd with an endAdd so it does not
    // stay set.
    mAdding = true;
  }

  public void endAdd(){
    mAdding = false;
  }

  public boolean isAdding(){
    return mAdding;
  }

  public void beginModelRemove() {
    // Set by handleComponentRemoved while a subclass removes shapes for a model removal, and
    // reported by isModelRemoving.
    mModelRemoving = true;
  }

  public void endModelRemove() {
    mModelRemoving = false;
  }

  public boolean isRemoving() {
    return !isModelRemoving();
  }

  public boolean isModelRemoving() {
    return mModelRemoving;
  }

  public Map getClippedComponents() {
    // The static map is returned itself, so changes made through it reach every diagram.
    return sClippedComponents;
  }

  public Map getCopiedEdgeMap() {
    return sCopiedEdgeMap;
  }

  public ElementReference[] getCopiedEdgeTargets(ElementReference edgeRef) {
    // Gives the {source, destination} references recorded when the edge was copied, or null if no
    // edge was copied under that reference.
    return (ElementReference[])sCopiedEdgeMap.get(edgeRef);
  }

  public Map getPastedComponentMap() {
    return sPastedComponentMap;
  }

  public boolean pasteOnToDiagram(DiagramView view,
                                  Point2D.Float position,
                                  boolean centerOnPoint,
                                  boolean deep) {
    boolean returnValue = false;
    try {
      // While this flag is set, handleComponentChanged ignores model changes. The pasted map is
      // cleared so it holds only this paste's entries.
      mIsPasting = true;
      getPastedComponentMap().clear();
      returnValue = super.pasteOnToDiagram(view, position, centerOnPoint, deep);
    }
    finally {
      // The flag is reset and a refresh scheduled even when the base paste throws.
      mIsPasting = false;
      refreshDiagram();
    }
    return returnValue;
  }

  public void copyFromDiagram(ShapeSet selection) {
    // Snapshots let a failed copy restore the previous clipboard; the method then returns without
    // calling the base copy.
    Hashtable oldClips = (Hashtable)sClippedComponents.clone();
    Hashtable oldEdges = (Hashtable)sCopiedEdgeMap.clone();
    try {
      Iterator iter = selection.shapes();
      DiagramElement element = null;
      ElementReference ref = null;
      ModelComponent aMC = null;
      ModelComponent currentClip = null;
      sClippedComponents.clear();
      sCopiedEdgeMap.clear();
      while (iter.hasNext()) {
        element = (DiagramElement) iter.next();

        ref = element.getPrimaryElement();
        aMC = (ModelComponent) ref.getElementReferenced(getApplicationContext());
        // If the reference resolves to nothing, the shape's own model component is used; elements
        // with no component at all stay out of the maps but still reach the base copy.
        if(aMC == null && element instanceof ModelComponentClient) {
          aMC =  ((ModelComponentClient)element).getModelComponent();
        }
        if (aMC != null) {
          currentClip = aMC.copy();
          // The clipboard stores a copy of the referenced component, keyed by the element's
          // reference, so later edits to the original do not reach the paste.
          sClippedComponents.put(ref,
                                 currentClip);
          // Edges also record their end nodes' references, read back through getCopiedEdgeTargets.
          if (element instanceof DiagramEdge) {
            DiagramEdge edge = (DiagramEdge) element;
            ElementReference src = edge.getSrcNode().getPrimaryElement();
            ElementReference dst = edge.getDstNode().getPrimaryElement();
            sCopiedEdgeMap.put(ref, new ElementReference[] {src, dst});
          }
        }
      }
    } catch (Exception e) {
      sClippedComponents = oldClips;
      sCopiedEdgeMap = oldEdges;
      return;
    }

    super.copyFromDiagram(selection);
  }

  public int createShapesFromInfoForPaste(InfoMap[] coreArray,
                                          boolean create,
                                          Point2D.Float position,
                                          boolean centerOnPoint,
                                          boolean adjustByDiagramExtent) {
    // Nodes are inserted at the front, reversing their order, and edges are appended in order:
    // [E1, N1, N2, E2] becomes [N2, N1, E1, E2]. The caller's array is overwritten in place.
    int size = coreArray.length;
    // reorder it so the nodes can come first in the array
    ArrayList resortedCores = new ArrayList(size);
    InfoMap currMap = null;
    ElementReference elemRef = null;
    RegisteredShape rShape = null;
    for (int i = 0; i < size; i++) {
      currMap = coreArray[i];
      elemRef = (ElementReference) currMap.getProperty("elementReference");
      rShape = getRegisteredShape(elemRef.getType());
      if (rShape.isRegisteredNode()) {
        resortedCores.add(0, currMap);
      }
      else if(rShape.isRegisteredEdge()) {
        resortedCores.add(currMap);
      }
    }
    // The copy-back reads exactly size entries, so every entry's registered shape is expected to
    // be a node or an edge.
    for (int j = 0; j < size; j++) {
      coreArray[j] = (InfoMap) resortedCores.get(j);
    }
    return super.createShapesFromInfoForPaste(coreArray,
                                              create,
                                              position,
                                              centerOnPoint,
                                              adjustByDiagramExtent);
  }

  public void notifyChange(Class shapeType) throws Exception {
    DiagramShape currShape = null;
    // Notifies every shape of the given type; the first exception stops the loop and reaches the
    // caller.
    Iterator iter = getShapeSet().shapes(shapeType);
    while(iter.hasNext()) {
      currShape = (DiagramShape) iter.next();
      currShape.notifyChange();
    }
  }

  public boolean isPasting() {
    return mIsPasting;
  }

  /**
   *  Returns the model, taking it from the editor's model node on first use.
   *
   */
  public Model getModel() {
    // While the editor has no model node, null is returned and the lookup is tried again on the
    // next call.
    if (mModel == null) {
      PageFlowEditor appContext = (PageFlowEditor) getApplicationContext();
      PageFlowModelNode modelNode = appContext.getModelNode();
      if (modelNode != null) {
        setModel(modelNode.getModel());
      }
    }
    return mModel;
  }

  public void setModel(Model model) {
    if(model != null) {
      // The model is registered as a PageFlowDiagramListener, so it receives diagramLoaded and
      // diagramClosing, and this diagram's model listener is attached to it.
      addPageFlowDiagramListener(model);
      model.addModelListener(mPageFlowModelListener);
    }
    if(model == null) {
      // A null model removes the current model from the diagram listeners, and this diagram's
      // listener from the current model.
      removePageFlowDiagramListener(mModel);
      if (mModel != null)
        mModel.removeModelListener(mPageFlowModelListener);
    }
    mModel = model;
  }

  public void handleComponentAdded(ModelComponentEvent event) {
    // Only components that representedInSourceNode accepts reach the subclass hook; exceptions are
    // swallowed.
    ModelComponent mc = event.getModelComponent();
    try {
      if(representedInSourceNode(mc)) {
        handleComponentAddededInternal(event);
      }
    }
    catch (Exception e) {
    }
  }

  protected abstract void handleComponentAddededInternal(ModelComponentEvent event) throws Exception;

  public void handleComponentRemoved(ModelComponentEvent event) {
    try {
      // isModelRemoving reports true while the subclass removes shapes for this event.
      beginModelRemove();
      handleComponentRemovedInternal(event);

      DiagramElement element = getSelectedElement();
      // A selection whose element is no longer in the diagram is cleared.
      if (!this.contains(element)){
        setSelectedElement(null);
      }

      redraw();
      endModelRemove();
    } catch (Exception e) {
    }
    finally{
      // Runs even when the removal throws, so the flag never stays set.
      endModelRemove();
    }
  }

  protected abstract void handleComponentRemovedInternal(ModelComponentEvent event) throws Exception;

  public void  handleComponentChanged(ModelComponentChangeEvent event) {
    ModelComponent comp = event.getModelComponent();

    // Changes are ignored until the diagram is loaded and has a primary element, during a paste,
    // and for components with an undefined id.
    if(!(isCreated() && getPrimaryElement() != null)) {
      return;
    }
    if (isPasting()) {
      return;
    }

    String id = comp.getId();
    if (!CommonUtils.isDefined(id)) {
      return;
    }

    Iterator it = getContentMap().shapes();
    while (it.hasNext()) {
      DiagramShape shape = (DiagramShape) it.next();
      if (!(shape instanceof ModelComponentClient)) {
        continue;
      }
      ModelComponent aComp = ((ModelComponentClient) shape).getModelComponent();

      if (aComp == null) {
        // shape is not associated to component, may be a non "Modeler" diagram shape
        continue;
      } //implied else
      // Only the first shape whose component has the same id and whose event came from this
      // diagram's model is handled, and the loop then stops.
      if (id.equals(aComp.getId()) && event.getModel() == getModel())
      {
        // A change to the start property goes to handleStartChanged instead of refreshing the
        // shape itself.
        boolean isStart = event.getChangedProperty().equalsIgnoreCase("start");
        if (isStart) {
          handleStartChanged(event);
        }

        // Shapes that can end edges also pass their incoming and outgoing edges to the destination
        // and source hooks.
        if (shape instanceof EdgeTargetElement) {
          DiagramEdge[] edges = ((EdgeTargetElement) shape).getDstEdges();
          handleDestinationChanged((EdgeTargetElement)shape, edges);

          edges = ((EdgeTargetElement) shape).getSrcEdges();
          handleSourceChanged((EdgeTargetElement)shape, edges);
        }

        if (!isStart) {
          try {
            shape.notifyChange();
          } catch (Exception enc) {
          }
        }
        else if (!isActive()) {
          notifyAllOthers(shape);
        }
        break;
      }
    }
  }

  /**
   * Each shape's failure is ignored, so one bad shape does not stop the rest from being refreshed.
   */
  private void notifyAllOthers(DiagramShape shape) {
    Iterator iter = getContents().shapes(DiagramShape.class);
    DiagramShape currShape = null;
    while (iter.hasNext()) {
      currShape = (DiagramShape) iter.next();
      if(currShape != shape) {
        try {
          currShape.notifyChange();
        } catch (Exception e) {}
      }
    }
  }

  /**
   * Hooks for start and edge-end changes; by default they do nothing.
   */
  protected void handleStartChanged(ModelComponentEvent event) {}

  protected void handleDestinationChanged(EdgeTargetElement destination, DiagramEdge[] destEdges) {}

  protected void handleSourceChanged(EdgeTargetElement source, DiagramEdge[] srcEdges) {}

  /**
   * Decides which added components handleComponentAdded passes on to the subclass.
   */
  protected abstract boolean representedInSourceNode(ModelComponent component);

  public abstract void synchAllPages();

  public abstract void setStartNode(BasePageFlowNode startNode);

  /**
   * Null until getModel or setModel attaches a model; setModel(null) detaches it again.
   */
  private Model mModel = null;
  private DiagramElement mSelectedElement;
  private boolean mIsSingleSelection;
  private DiagramElement mDropTargetElement;
  private HashMap mPageFlowDiagramListeners = new HashMap();
  protected boolean mShowIncluded = false;
  private boolean mAdding = false;
  private boolean mModelRemoving = false;
  /**
   * Static clipboard state, shared by every diagram instance: copied components and copied edge
   * endpoints are both keyed by element reference.
   */
  private static Hashtable sClippedComponents = new Hashtable();
  private static Hashtable sCopiedEdgeMap = new Hashtable();
  private static Hashtable sPastedComponentMap = new Hashtable();
  private PageFlowModelListener mPageFlowModelListener;
  /**
   * Backs isCreated; set by validateOnLoad and loadDiagram, cleared by a successful close.
   */
  private boolean mIsLoaded = false;
  private boolean mIsPasting;
  private boolean mIsRefreshing = false;
  /**
   * Filled only during a refresh, by reloadShapeCache and the add and remove overrides.
   */
  private ShapeCache mShapeCache = new ShapeCache();

  /**
   * Maps a shape name to the set of shapes bearing it, since several shapes may share a name; a
   * null name is stored under the null key.
   */
  class ShapeCache extends HashMap {
    public void addShape(DiagramShape shape) {
      String name = shape.getName();
      ShapeSet nameSet = (ShapeSet) get(name);
      if (nameSet == null) {
        nameSet = new BaseShapeSet();
        put(name, nameSet);
      }
      // A shape is filed at most once per name.
      if (!nameSet.contains(shape)) {
        nameSet.addShape(shape);
      }
    }

    public void removeShape(DiagramShape shape) {
      // The shape is looked up under its current name, and an emptied bucket is dropped, so
      // getShapes returns null rather than an empty set for names no longer in use.
      String name = shape.getName();
      ShapeSet nameSet = getShapes(name);
      if (nameSet != null) {
        nameSet.removeShape(shape);
        if (nameSet.isEmpty()) {
          remove(name);
        }
      }
    }

    public ShapeSet getShapes(String name) {
      return (ShapeSet) get(name);
    }
  }
}
