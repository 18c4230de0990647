// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.util;

public class Assert
{
  public static void printStackTrace(boolean condition, String message)
  {
    if (condition)
      new Throwable(message).printStackTrace();
  }
}
