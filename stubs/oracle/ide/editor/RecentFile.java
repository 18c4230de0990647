// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.editor;

import java.net.URL;

public class RecentFile
{
  private final URL _url;
  private final String _editor;

  public RecentFile(URL url, String editor)
  {
    _url = url;
    _editor = editor;
  }

  public URL getNodeURL() { return _url; }
  public String getEditor() { return _editor; }
}
