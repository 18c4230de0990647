/*
 * Model-side state of a link, holding its id, label and include flag. An id missing at initialize
 * time is drawn from the owning FlowModelImpl's counter.
 */
package sample;

import oracle.adfdt.controller.diagram.model.TransitionImplAdapter;

/** A link as the example's model implementation stores it; visible means it lies in an include. */
public class LinkImpl extends TransitionImplAdapter {
  private String mId;
  private String mLabel;
  private boolean mVisible;

  public void initialize() {
    // An id set before initialize is kept. Pages and links share one counter, so a link made after
    // one unnamed page gets link2, not link1.
    if (mId == null)
      mId = ((FlowModelImpl)getModel()).nextId("link");
  }

  public String getId() { return mId; }
  public void setId(String id) { mId = id; }
  public String getLabel() { return mLabel; }
  public void setLabel(String label) { mLabel = label; }
  /**
   * A null label still builds a tooltip, reading "Link null".
   */
  public String getToolTip() { return "Link " + mLabel; }
  public String getImageLocation() { return null; }
  public boolean isVisible() { return mVisible; }
  public void setVisible(boolean visible) { mVisible = visible; }
  protected Class getComponentClass() { return LinkComponent.class; }
}
