// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdeveloper.java;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;

/** The classes known to a project, as the host registers them. */
public class JavaManager
{
  private final Map<String, JavaClass> _classes = new HashMap<String, JavaClass>();
  private final Map<String, SourceClass> _sourceClasses = new HashMap<String, SourceClass>();
  private final CacheSupport _cacheSupport = new CacheSupport();

  public static JavaManager getJavaManager(Project project)
  {
    return project == null ? null : project.getSettings(JavaManager.class);
  }

  public JavaClass getClass(String name) { return _classes.get(name); }
  public SourceClass getSourceClass(String name) { return _sourceClasses.get(name); }
  public CacheSupport getCacheSupport() { return _cacheSupport; }
  public void addClass(String name, JavaClass javaClass) { _classes.put(name, javaClass); }
  public void addSourceClass(String name, SourceClass sourceClass) { _sourceClasses.put(name, sourceClass); }
}
