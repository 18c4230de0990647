// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.data;

import java.util.HashMap;
import java.util.Map;

/** Named properties of a persisted element. */
public class InfoMap
{
  private final Map<String, Object> _properties = new HashMap<String, Object>();

  public Object getProperty(String name) { return _properties.get(name); }
  public void setProperty(String name, Object value) { _properties.put(name, value); }
}
