// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.util.alert;

public class CWException extends Exception
{
  public CWException()
  {
  }

  public CWException(String message)
  {
    super(message);
  }
}
