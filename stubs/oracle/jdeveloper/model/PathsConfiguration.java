// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdeveloper.model;

import oracle.ide.model.Project;
import oracle.ide.util.URLPath;

public class PathsConfiguration
{
  private final URLPath _sourcePath = new URLPath();

  public static PathsConfiguration getInstance(Project project)
  {
    return project.getSettings(PathsConfiguration.class);
  }

  public URLPath getProjectSourcePath() { return _sourcePath; }
}
