// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.model;

public class TechnologyScope
{
  private final String[] _keys;

  public TechnologyScope()
  {
    _keys = new String[0];
  }

  public TechnologyScope(String[] keys)
  {
    _keys = keys.clone();
  }

  /** A copy of the active keys; the caller may sort it. */
  public String[] getTechnologyKeys() { return _keys.clone(); }
}
