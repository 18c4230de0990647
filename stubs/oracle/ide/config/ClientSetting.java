// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.config;

import java.util.HashMap;
import java.util.Map;

public class ClientSetting
{
  private static final Map<String, ClientSetting> sSettings = new HashMap<String, ClientSetting>();
  private final Map<String, Object> _data = new HashMap<String, Object>();

  public static synchronized ClientSetting findOrCreate(String name)
  {
    ClientSetting setting = sSettings.get(name);
    if (setting == null)
    {
      setting = new ClientSetting();
      sSettings.put(name, setting);
    }
    return setting;
  }

  public Object getData(String key) { return _data.get(key); }
  public void putData(String key, Object value) { _data.put(key, value); }
}
