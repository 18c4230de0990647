/*
 * Link shape that adds nothing to PageLink: one constructor takes a reference and both end shapes,
 * the other a stored InfoMap.
 */
package sample;

import oracle.adfdt.controller.diagram.shape.PageLink;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.shape.EdgeTargetElement;

/** The diagram shape of a link. */
public class FlowLink extends PageLink {
  public FlowLink(ElementReference elemRef, EdgeTargetElement src, EdgeTargetElement dst) {
    super(elemRef, src, dst);
  }

  public FlowLink(InfoMap rootNode) {
    super(rootNode);
  }
}
