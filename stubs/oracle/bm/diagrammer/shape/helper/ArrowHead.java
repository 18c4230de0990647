// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape.helper;

/** The glyph at the end of an edge; style, length, width and the share of the path it covers. */
public class ArrowHead
{
  private final int _style;

  public ArrowHead(int style, float length, float width, float percent)
  {
    _style = style;
  }

  public int getStyle() { return _style; }
}
