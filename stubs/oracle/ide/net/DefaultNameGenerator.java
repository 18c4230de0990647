// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.net;

/** Names base1ext, base2ext, ... in turn. */
public class DefaultNameGenerator implements NameGenerator
{
  private final String _base;
  private final String _ext;
  private int _count;

  public DefaultNameGenerator(String base, String ext)
  {
    _base = base;
    _ext = ext;
  }

  public String nextName()
  {
    return _base + (++_count) + _ext;
  }
}
