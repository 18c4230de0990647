// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.net;

import java.net.MalformedURLException;
import java.net.URL;

public class URLFactory
{
  public static URL newURL(String spec)
  {
    try
    {
      return new URL(spec);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  public static URL newURL(URL base, String relative)
  {
    try
    {
      String spec = base.toString();
      if (!spec.endsWith("/"))
        spec = spec + "/";
      return new URL(new URL(spec), relative);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  public static URL newURL(String protocol, String path)
  {
    try
    {
      return new URL(protocol, null, -1, path);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  /** The first generated name under dir that is not bound yet. */
  public static URL newUniqueURL(URL dir, NameGenerator generator)
  {
    URL url;
    do
    {
      url = newURL(dir, generator.nextName());
    }
    while (URLFileSystem.isBound(url));
    return url;
  }
}
