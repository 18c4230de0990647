package sample;

import oracle.adfdt.controller.PageFlowConstants;
import oracle.adfdt.controller.diagram.model.TransitionAdapter;

/** A link between two pages of the page flow model. */
public class LinkComponent extends TransitionAdapter {
  protected Class getImplClass() { return LinkImpl.class; }
  public String getShortLabel() { return PageFlowConstants.PAGELINK_SHAPE; }
}
