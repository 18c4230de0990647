// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.data;

public class InfoTuple
{
  private final ElementReference _reference;
  private final String _text;

  public InfoTuple(ElementReference reference, String text)
  {
    _reference = reference;
    _text = text;
  }

  public ElementReference getElementReference() { return _reference; }
  public String getText() { return _text; }
}
