// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape;

import oracle.bm.diagrammer.shape.helper.ArrowHead;

/** An edge's path, with the glyph drawn at its end. */
public class PathRef
{
  private ArrowHead _lastGlyph;

  public void setLastGlyph(ArrowHead glyph) { _lastGlyph = glyph; }
  public ArrowHead getLastGlyph() { return _lastGlyph; }
}
