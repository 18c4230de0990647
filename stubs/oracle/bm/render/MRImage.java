// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.render;

public class MRImage
{
  private final String _location;

  public MRImage(String location) { _location = location; }

  public String getLocation() { return _location; }
}
