// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdeveloper.library;

import oracle.ide.model.Dependable;
import oracle.ide.model.Element;

public class Library implements Dependable
{
  private final Element _source;

  public Library(Element source) { _source = source; }

  public Element getSource() { return _source; }
}
