// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.ElementList;

public class WelcomeFileList
{
  private final ElementList _files = new ElementList();

  public ElementList getWelcomeFiles() { return _files; }
}
