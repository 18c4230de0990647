// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DependencyConfiguration
{
  private final List<Dependable> _dependencies = new ArrayList<Dependable>();

  public static DependencyConfiguration getInstance(Project project)
  {
    return project.getSettings(DependencyConfiguration.class);
  }

  public Iterator getDependencies() { return _dependencies.iterator(); }
  public void addDependency(Dependable dependable) { _dependencies.add(dependable); }
}
