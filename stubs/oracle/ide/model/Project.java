// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class Project extends Node
{
  private final Map<Class<?>, Object> _settings = new HashMap<Class<?>, Object>();

  public Project()
  {
  }

  public Project(URL url)
  {
    super(url);
  }

  /** The project's instance of a settings class, made on first use by its no-arg constructor. */
  public synchronized <T> T getSettings(Class<T> type)
  {
    Object settings = _settings.get(type);
    if (settings == null)
    {
      try
      {
        settings = type.getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e)
      {
        throw new IllegalStateException(e);
      }
      _settings.put(type, settings);
    }
    return type.cast(settings);
  }
}
