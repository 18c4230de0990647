// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape;

/** A text part of a node or edge, such as its label. */
public class TextChildShape extends ChildShape implements TextShape
{
  private boolean _fontCentred;

  public TextChildShape(BaseDiagramShape parent)
  {
    super(parent);
  }

  public void setFontCentred(boolean centred) { _fontCentred = centred; }
  public boolean isFontCentred() { return _fontCentred; }
}
