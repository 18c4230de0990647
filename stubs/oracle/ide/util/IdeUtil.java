// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.util;

public class IdeUtil
{
  public static boolean isPackageIdentifier(String name)
  {
    if (name == null || name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0)))
      return false;
    for (int i = 1; i < name.length(); i++)
      if (!Character.isJavaIdentifierPart(name.charAt(i)))
        return false;
    return true;
  }

  public static String getIdeIanaEncoding() { return "UTF-8"; }
}
