// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.shape;

/** A text part of a node or edge, such as its label; nothing is rendered, so centring is not kept. */
public class TextChildShape extends ChildShape implements TextShape
{
  public TextChildShape(BaseDiagramShape parent)
  {
    super(parent);
  }

  public void setFontCentred(boolean centred)
  {
  }
}
