// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.model;

public class TechnologyScopeConfiguration
{
  private TechnologyScope _scope = new TechnologyScope();

  public static TechnologyScopeConfiguration getInstance(Project project)
  {
    return project.getSettings(TechnologyScopeConfiguration.class);
  }

  public TechnologyScope getTechnologyScope() { return _scope; }

  public void setTechnologyScope(TechnologyScope scope) { _scope = scope; }
}
