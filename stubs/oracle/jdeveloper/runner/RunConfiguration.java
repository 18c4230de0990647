// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdeveloper.runner;

import java.net.URL;

import oracle.ide.model.Project;

public class RunConfiguration
{
  private URL _target;

  public static RunConfiguration getInstance(Project project)
  {
    return project.getSettings(RunConfiguration.class);
  }

  public URL getTargetURL() { return _target; }
  public void setTargetURL(URL url) { _target = url; }
}
