// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdeveloper.java;

/** Counts open cache brackets. */
public class CacheSupport
{
  private int _uses;

  public void beginCacheUse() { _uses++; }
  public void endCacheUse() { _uses--; }
  public int getOpenUses() { return _uses; }
}
