/*
 * Model-side state of a page: its id, label and a start flag kept as a Boolean, which may be null
 * as well as true or false.
 */
package sample;

import oracle.adfdt.controller.diagram.model.VertexImplAdapter;

/** A page as the example's model implementation stores it. */
public class PageImpl extends VertexImplAdapter {
  private String mId;
  private String mLabel;
  private Boolean mStart;

  public void initialize() {
    // Numbering works as it does for links: on a new model, the first unnamed component, if it is
    // a page, gets page1 from the shared counter.
    if (mId == null)
      mId = ((FlowModelImpl)getModel()).nextId("page");
  }

  public String getId() { return mId; }
  public void setId(String id) { mId = id; }
  public String getLabel() { return mLabel; }
  public void setLabel(String label) { mLabel = label; }
  public String getToolTip() { return "Page " + mLabel; }
  public String getImageLocation() { return "/oracle/adfdt/controller/images/warning.svg"; }
  public Boolean getStart() { return mStart; }
  public void setStart(Boolean start) { mStart = start; }
  protected Class getComponentClass() { return PageComponent.class; }
}
