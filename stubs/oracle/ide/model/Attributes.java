// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.model;

/** A set of int flags. */
public class Attributes
{
  private int _flags;

  public Attributes()
  {
  }

  public Attributes(int flags)
  {
    _flags = flags;
  }

  public boolean isSet(int flag) { return (_flags & flag) == flag; }
  public void set(int flag) { _flags |= flag; }
  public void unset(int flag) { _flags &= ~flag; }
  public Attributes duplicate() { return new Attributes(_flags); }
}
