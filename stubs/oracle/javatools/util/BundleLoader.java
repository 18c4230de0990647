// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.javatools.util;

import java.util.ResourceBundle;

/** Loads bundles, locale variants included, through java.util.ResourceBundle. */
public class BundleLoader
{
  public static ResourceBundle getBundle(String name, ClassLoader loader)
  {
    return ResourceBundle.getBundle(name, java.util.Locale.getDefault(), loader);
  }

  public static ResourceBundle getBundle(String name)
  {
    return ResourceBundle.getBundle(name);
  }
}
