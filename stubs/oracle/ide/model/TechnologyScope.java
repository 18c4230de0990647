// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.model;

public class TechnologyScope
{
  private String[] _keys = new String[0];

  public TechnologyScope()
  {
  }

  public TechnologyScope(String[] keys)
  {
    _keys = keys.clone();
  }

  /** A copy of the active keys; the caller may sort it. */
  public String[] getTechnologyKeys() { return _keys.clone(); }
  public void setTechnologyKeys(String[] keys) { _keys = keys.clone(); }
}
