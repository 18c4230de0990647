package sample;

import oracle.adfdt.controller.PageFlowConstants;
import oracle.adfdt.controller.diagram.model.VertexAdapter;

/** A page of the page flow model. */
public class PageComponent extends VertexAdapter {
  protected Class getImplClass() { return PageImpl.class; }
  public String getShortLabel() { return PageFlowConstants.PLAINPAGE_SHAPE; }
}
