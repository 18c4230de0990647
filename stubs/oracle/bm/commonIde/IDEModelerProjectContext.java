// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.commonIde;

import java.net.URL;

import oracle.bm.common.IModelerProjectContext;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.util.URLPath;

/** A project's modeler settings: the diagrams folder, "model" under the project's folder. */
public class IDEModelerProjectContext implements IModelerProjectContext
{
  private Project _project;
  private ModelerSettings _settings;

  public static class ModelerSettings
  {
    private final URLPath _modelersPath = new URLPath();

    public URLPath getModelersPath() { return _modelersPath; }
  }

  public static IModelerProjectContext getContextFor(Project project)
  {
    IDEModelerProjectContext context = project.getSettings(IDEModelerProjectContext.class);
    context._project = project;
    return context;
  }

  /** The settings, or null before ensureModelerProjectSettings made them. */
  public static ModelerSettings getSettings(Project project)
  {
    return project.getSettings(IDEModelerProjectContext.class)._settings;
  }

  public void ensureModelerProjectSettings()
  {
    if (_settings == null)
    {
      _settings = new ModelerSettings();
      URL projectURL = _project.getURL();
      if (projectURL != null)
        // newURL takes its base as a folder, so ".." steps from the project file to its folder.
        _settings.getModelersPath().add(URLFactory.newURL(projectURL, "../model/"));
    }
  }
}
