// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.javatools.parser.java.v2.model;

import java.net.URL;

public class JavaClass
{
  private final URL _url;

  public JavaClass(URL url) { _url = url; }

  public URL getURL() { return _url; }
}
