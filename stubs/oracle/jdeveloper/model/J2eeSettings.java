// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Project;

public class J2eeSettings
{
  private URL _htmlRoot;

  public static J2eeSettings getInstance(Project project)
  {
    return project.getSettings(J2eeSettings.class);
  }

  public URL getHtmlRootDirectory() { return _htmlRoot; }
  public void setHtmlRootDirectory(URL url) { _htmlRoot = url; }
}
