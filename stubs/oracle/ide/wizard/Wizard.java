// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.wizard;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;

/** Creates the file named by params[1], when given, and reports success. */
public class Wizard
{
  public boolean invoke(Context context, String[] params)
  {
    if (params != null && params.length > 1)
    {
      URL url = URLFactory.newURL(params[1]);
      try
      {
        return url != null && NodeFactory.findOrCreate(url) != null;
      }
      catch (ReflectiveOperationException e)
      {
        return false;
      }
    }
    return true;
  }
}
