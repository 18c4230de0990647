// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape.helper;

public class ArrowHead
{
  private final int _style;
  private final float _length;
  private final float _width;
  private final float _percent;

  public ArrowHead(int style, float length, float width, float percent)
  {
    _style = style;
    _length = length;
    _width = width;
    _percent = percent;
  }

  public int getStyle() { return _style; }
  public float getLength() { return _length; }
  public float getWidth() { return _width; }
  public float getPercent() { return _percent; }
}
