// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.registry;

public class RBaseDiagramComponent
{
  private final String _name;

  public RBaseDiagramComponent(String name, boolean extensible)
  {
    _name = name;
  }

  public String getName() { return _name; }
}
