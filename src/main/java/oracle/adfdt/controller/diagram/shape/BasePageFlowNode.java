/*
 * Defines the common behaviour of page flow diagram nodes tied to a model component. The model
 * component is resolved lazily from the node's primary element reference and cached. Its readiness
 * decides whether the node's layout wraps the icon in a validation layout that draws a warning
 * overlay. `notifyChange` re-syncs the element id with the model, notifies attached edges and a
 * subclass hook, then reloads the name text and icon image. A re-entry guard keeps edges that call
 * back into the node from looping. The last seen readiness is kept in `mReady` and saved into and
 * restored from the node's "displayData" map.
 */
package oracle.adfdt.controller.diagram.shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Frame;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.controller.PageFlowConstants;
import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.PageFlowDiagramListener;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.ModelComponentClient;
import oracle.adfdt.controller.diagram.model.Vertex;
import oracle.adfdt.controller.diagram.redact.BaseRedactor;
import oracle.adfdt.controller.diagram.registry.RPageFlowShape;
import oracle.bm.baseactivitymodel.extension.IExtension;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.data.InfoTuple;
import oracle.bm.data.resolve.ImageHelper;
import oracle.bm.diagrammer.registry.RegisteredElement;
import oracle.bm.diagrammer.shape.BaseDiagramNode;
import oracle.bm.diagrammer.shape.DiagramEdge;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.shape.TextShape;
import oracle.bm.diagrammer.shape.layout.FixedSizeColumnShapeLayout;
import oracle.bm.diagrammer.shape.layout.ShapeLayoutManager;
import oracle.bm.diagrammer.shape.layout.ValidationShapeLayout;
import oracle.bm.diagrammer.util.ViewContext;
import oracle.bm.render.DrawingContext;
import oracle.bm.render.MRImage;

public abstract class BasePageFlowNode extends BaseDiagramNode
        implements PageFlowDiagramListener, ModelComponentClient {

    /**
     * Name of the icon shape. `createSymbolicShapes` creates it, `loadImage` fills it, and
     * `getImage` and `customizeSymbolicShapes` read it back.
     */
    public static final String s_SHAPE_MYICON = "MyImage";

    private static final int sDefaultWidth = 32;
    private static final int sDefaultHeight = 32;
    private static final float sDefaultTextHeight = 17.4686f;

    /**
     * @param elemRef ElementReference for the shape.
     */
    public BasePageFlowNode(ElementReference elemRef) {
        super(elemRef);
    }

    /**
     * Recreates a node from an InfoMap.
     * @param rootNode A root InfoMap in the node format.
     */
    public BasePageFlowNode(InfoMap rootNode) {
        super(rootNode);

        // Restores the readiness saved by `storeGraphicalData` as the string "true" or "false". A
        // missing map or value leaves it false, and `Boolean.valueOf` gives true only for "true"
        // in any letter case.
        InfoMap t_data = (InfoMap)rootNode.getProperty("displayData");
        if (t_data != null) {
            String t_readyStr = (String)t_data.getProperty(PageFlowConstants.s_READY_STATE);
            mReady = t_readyStr == null ? false : Boolean.valueOf(t_readyStr).booleanValue();
        }

    }

    public abstract String getName();
    public abstract void setName(String name);

    public void draw(DrawingContext dc, ViewContext c) {
        super.draw(dc, c);
        // Draws the overlay shapes, such as the warning symbol, only when the node is on a
        // diagram, has a layout manager and its model is not ready. Checking readiness here also
        // refreshes `mReady` as a side effect.
        if (getDiagram() != null && getLayoutManager() != null && !isReadyWrapper()) {
            getLayoutManager().drawOverlayShapes(dc);
        }
    }

    /**
     * Compares the model's live readiness with the cached `mReady`. When they differ, it stores
     * the new value and re-applies the current node state, ignoring any exception so that drawing
     * goes on.
     */
    private boolean isReadyWrapper() {
        boolean ready = isReady();
        if (mReady != ready) {
            mReady = ready;
            try {
                setNodeState(getNodeState());
            } catch (Exception e) {
                // ignore
            }
        }
        return ready;

    }

    public void drawAsThumbnail(DrawingContext dc) {
        // Swaps the thumbnail fill colour into property 8 only for the duration of the thumbnail
        // draw, then puts the original colour back.
        Color origFill = getFillColor();
        // property 8 holds the fill color
        setPropertyObject(8, getThumbnailFillColor());
        super.drawAsThumbnail(dc);
        setPropertyObject(8, origFill);
    }

    /**
     * Subclasses can override this to give thumbnails a different fill; by default it is the
     * normal fill.
     */
    protected Color getThumbnailFillColor() {
        return getFillColor();
    }

    public void drawSimpleHighlight(DrawingContext dc) {
        // Draws the highlight only in the "symbolic" state: a grey 3-unit stroke with round caps
        // and a miter limit of 5 around the extent. The context's line colour and stroke are
        // restored afterwards. The cast requires the context's current stroke to be a
        // `BasicStroke`.
        if (getNodeState().equals("symbolic")) {
            Color oldColor = dc.getLineColor();
            BasicStroke oldStroke = (BasicStroke) dc.getStroke();
            dc.setLineColor(Color.GRAY);
            dc.setStroke(new BasicStroke(3.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 5.0f));
            dc.draw(getExtent(new Rectangle2D.Float()));
            dc.setLineColor(oldColor);
            dc.setStroke(oldStroke);
        }
    }

    public boolean hasDropShadow() {
        return false;
    }
 
    public boolean isOverlayImageIconDrawn() {
        return false;
    }

    public Boolean getStart() {
      // Casts to `Vertex`, so a resolved model component of another type throws
      // `ClassCastException`. It returns null when no model component resolves.
      Vertex mc = (Vertex)getModelComponent();
      if (null == mc)
        return null;
      else
        return mc.getStart();
    }
    public void setStart(Boolean isStart) {
      Vertex mc = (Vertex)getModelComponent();
      // Writes to the model and notifies only when a model component exists and the passed object
      // is not the one it holds. Exceptions from the notification are swallowed.
      if ((null != mc) && (isStart != mc.getStart())) {
        mc.setStart(isStart);
        try {
          notifyChange();
        } catch (Exception ure) {
        }
      }
    }

    /**
     * Reads readiness from the model each time; it is false when no model component resolves.
     */
    private final boolean isReady() {
        ModelComponent mc = this.getModelComponent();
        if (mc != null)
            return mc.isReady();
        return false;
    }

    protected abstract String getNodeLabel();

    public void storeGraphicalData() {
        super.storeGraphicalData();
        InfoMap pData = this.getDisplayData();
        // Saves readiness as the string that the `InfoMap` constructor reads back.
        pData.setProperty(PageFlowConstants.s_READY_STATE, this.mReady + "");
    }

    /**
     * Resolves the icon shape's "image" reference through the shared `ImageHelper`. Any failure,
     * including a missing icon property, gives null.
     */
    protected MRImage getImage() {
        MRImage mrImage = null;

        try {
            DiagramShape icon = getShape(s_SHAPE_MYICON);
            if (icon != null) {
                ElementReference elemRef =
                    ((InfoTuple)icon.getDisplayProperty("image")).getElementReference();
                mrImage = (MRImage)sImageHelper.resolveElementReference(elemRef);
            }
        } catch (Exception e) {
            mrImage = null;
        }

        return mrImage;
    }

    // Location of the node's image, taken from the model component.
    protected String getImageLocation() {
        ModelComponent mc = getModelComponent();
        // Can return null, which `loadImage` still passes on to build the image reference.
        return mc == null ? null : mc.getImageLocation();
    }

    public void invokeAction(Frame modalContext) {}   // no default implementation

    /**
     * Copies the base class's edges, leaving out null slots. For example, [e1, null, e2] becomes a
     * new two-element array [e1, e2].
     */
    public DiagramEdge[] getEdges() {
      DiagramEdge[] edges = super.getEdges();
      List edgesList = new ArrayList();
      DiagramEdge edge = null;
      for (int i = 0; i < edges.length; i ++) {
        edge = edges[i];
        if (edge != null)
          edgesList.add(edge);
      }
      DiagramEdge[] edgesNoNulls = new DiagramEdge[edgesList.size()];
      for (int i = 0; i < edgesList.size(); i ++) {
        edgesNoNulls[i] = (DiagramEdge)edgesList.get(i);
      }

      return edgesNoNulls;
    }

    /**
     * Does nothing when no model component resolves. `mIsNotifying` blocks re-entry: if an edge
     * notified here calls back into this node, the inner call skips the id sync, the edge
     * notification and the subclass hook. It still reloads the name and image and calls the base
     * notification.
     */
    public final void notifyChange() throws Exception {

      ModelComponent mc = this.getModelComponent();

      if (mc != null)
      {

        if (!mIsNotifying)
        {
          mIsNotifying = true;
          // First thing, lets sync up the primary element ID to the current mc id
          String mcId = mc.getId();
          ElementReference elRef = getPrimaryElement();
          String elRefId = elRef.getReferenceID().toString();

          // When the model's id no longer matches the primary element id, a new reference is built
          // from the model id and the registered shape's type. This requires the registered shape
          // to be an `RPageFlowShape`.
          if ( !elRefId.equals(mcId) ) {

            ElementReference newElemRef =
                ElementReference.createElementReference(mcId, ((RPageFlowShape)getRegisteredShape()).getType());

            internalSetPrimaryElement(newElemRef);
          }

          try {
            notifyEdges();
            notifyChangeInternal();
          } finally {
            // Clears the guard even when an edge or the hook throws, so later notifications are
            // not blocked.
            mIsNotifying = false;
          }
        }

        // Runs on every call, nested or not, so the label and icon always follow the current
        // model.
        loadName(mc);
        loadImage(mc);

        super.notifyChange();

      }
    }

    /**
     * This method is meant to be overridden by individual implementation to add additional functionality
     *  of notification.  The super() implementation should be called at the beginning if the state of the
     *  node should be synched with the notification, i.e. re-calculating the state etc.
     * This method does nothing.
     */
      protected void notifyChangeInternal() throws Exception {}

    /*
    ** This method must be called in the overriden version before specific actions for the ModelComponent mc
    ** are completed.  Name, image, etc.
    */
    protected void notifyEdges() throws Exception {

      // Notifies source edges first, then destination edges, skipping null arrays and null
      // entries.
      DiagramEdge srcEdges[] = this.getSrcEdges();
      DiagramEdge dstEdges[] = this.getDstEdges();

      DiagramEdge currentEdge = null;

      if (srcEdges != null)
      {
        for (int i = 0; i < srcEdges.length; i++)
        {
          currentEdge = srcEdges[i];

          if (currentEdge != null)
          {
            currentEdge.notifyChange();
          }
        }
      }

      if (dstEdges != null)
      {
        for (int i = 0; i < dstEdges.length; i++)
        {
          currentEdge = dstEdges[i];

          if (currentEdge != null)
          {
            currentEdge.notifyChange();
          }
        }
      }


    }



    protected void loadName(ModelComponent mc) throws Exception {
      // Expects "nameOfShape" to be a `TextShape`. It shows centred text made from `getNodeLabel`
      // paired with the primary element.
      DiagramShape shape = getShape("nameOfShape");
      if ((shape != null) && (mc != null)) {
        shape.setVisible(true);
        ((TextShape)shape).setFontCentred(true);
        shape.setDisplayProperty("textShape",
                                 new InfoTuple(getPrimaryElement(),
                                               getNodeLabel()));
      }
    }

    public ModelComponent getModelComponent() {
      // Resolves the primary element against the diagram's application context only while the
      // cache is empty. On any failure, such as the node having no diagram yet, it returns null
      // without caching, so the next call tries again.
      if (getCachedModelComponent() == null)
      {
        try {
          ElementReference ref = getPrimaryElement();
          setCachedModelComponent((ModelComponent) ref.getElementReferenced(getDiagram().getApplicationContext()));
        }
        catch (Exception e)
        {
          return null;
        }
      }

      return getCachedModelComponent();
    }

    public void setActiveRedactor(BaseRedactor activeRedactor) {
      // Only stores and returns the redactor; this class does not use it itself.
      mActiveRedactor = activeRedactor;
    }
    public BaseRedactor getActiveRedactor() {
      return mActiveRedactor;
    }

    protected ModelComponent getCachedModelComponent() {
      return mModelComponent;
    }


    /**
     * Sets the cache directly, bypassing reference resolution; passing null makes the next
     * `getModelComponent` resolve again.
     */
    public void setModelComponent(ModelComponent modelComponent) {
      setCachedModelComponent(modelComponent);
    }

    protected void setCachedModelComponent(ModelComponent modelComponent) {
      mModelComponent = modelComponent;
    }

    protected final void loadImage(ModelComponent mc) {
      DiagramShape shape = getShape(s_SHAPE_MYICON);
      if ((shape != null) && (mc != null)) {
        // Builds a "_CLASSIMG" reference from `getImageLocation` and stores it as the icon's
        // "image" property, which `getImage` later reads.
        ElementReference elemRef =
                ElementReference.createElementReference(getImageLocation(), "_CLASSIMG");
        shape.setDisplayProperty("image",
                                 new InfoTuple(elemRef, null));
      }
    }

    protected void createSymbolicShapes() {

      RegisteredElement re = getRegisteredElement();
      // Registered elements that are extensions build all their own shapes, so none of the layout
      // below applies to them.
      if (re instanceof IExtension)
      {
        IExtension ie = (IExtension)re;
        ie.createSymbolicShapes(this);
      }
      else
      {

        ShapeLayoutManager layout = null;

          InfoMap t_layoutContraints = getLayoutConstraintObject();
          // With the current `CommonRes` values, this is
          // "oracle.adfdt.controller.diagram.PageFlowDiagram:" +
          // "/oracle/adfdt/controller/images/" + "warning.svg".
          String imageName = CommonRes.getString(CommonRes.IMAGES_RELATIVE_CLASS_STRING) +
                             CommonRes.getString(CommonRes.IMAGES_PATH) +
                             CommonRes.getString(CommonRes.WARNING_SYMBOL);
          String imageType = "_CLASSIMG";

          // A validation layout with the warning at "southwest" wraps the column layout only when
          // both the live readiness and the stored `mReady` are false. Saved layout constraints,
          // when present, are passed to the column layout.
          if (t_layoutContraints == null) {
            layout = !this.isReady() && !this.mReady ?
                new ValidationShapeLayout(this,
                                          new FixedSizeColumnShapeLayout(this, false, false),
                                          imageName,
                                          imageType,
                                          "southwest") :
                 new FixedSizeColumnShapeLayout(this, false, false);
          }
          else {
            layout = !this.isReady() && !this.mReady ?
                new ValidationShapeLayout(this,
                                          new FixedSizeColumnShapeLayout(t_layoutContraints, this, false, false),
                                          imageName,
                                          imageType,
                                          "southwest") :
                new FixedSizeColumnShapeLayout(t_layoutContraints, this, false, false);
          }

        // Creates the icon and then the name shape, paired by position with the kinds "IMAGE" and
        // "TEXT".
        createShapes(new String[] {s_SHAPE_MYICON, "nameOfShape"},
                        new String[] {"IMAGE", "TEXT"},
                        layout);

      }
    }

    protected void customizeSymbolicShapes(int shapeMask) {

      // Uses the same not-ready test as `createSymbolicShapes`, under which the layout manager is
      // a `ValidationShapeLayout`, which the cast requires. It ties the warning to the icon shape.
      // `shapeMask` is not read.
      if (!this.isReady() && !this.mReady) {

        DiagramShape shape = getShape(s_SHAPE_MYICON);
        if (shape != null) {
            ((ValidationShapeLayout)getLayoutManager()).setAssociatedShape(shape);
        }
      }
    }
    
    /**
     * Returns false, so the node's extent is never reported as shown.
     */
    public boolean isExtentShown() {
      return false;
    }
    
    public int getDefaultWidth() {
      return sDefaultWidth;
    }
    
    public int getDefaultHeight() {
      return sDefaultHeight;
    }
    
    public float getDefaultTextHeight() {
      return sDefaultTextHeight;
    }
    
    /**
     * Empty listener callbacks; subclasses may override them.
     */
    public void diagramLoaded(PageFlowDiagram diagram)
    {
    }
    
    public void diagramClosing(PageFlowDiagram diagram)
    {
    }

    /**
     * Re-entry guard for `notifyChange`.
     */
    private boolean mIsNotifying = false;
    /**
     * Cache filled by `getModelComponent` or `setModelComponent`.
     */
    private ModelComponent mModelComponent = null;
    /**
     * Last readiness seen; it is saved and restored with the node's display data.
     */
    private boolean mReady;
    private BaseRedactor mActiveRedactor;

    /**
     * One image resolver shared by all nodes.
     */
    protected static ImageHelper sImageHelper = new ImageHelper();
}
