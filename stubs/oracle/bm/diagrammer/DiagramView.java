// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer;

import java.awt.Frame;

public interface DiagramView
{
  Frame getParentFrame();
  CommandStack getStack();
}
