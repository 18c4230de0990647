// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.util;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** An ordered list of root URLs. */
public class URLPath
{
  private final List<URL> _entries = new ArrayList<URL>();

  public URL[] getEntries() { return _entries.toArray(new URL[0]); }
  public void add(URL url) { _entries.add(url); }
}
