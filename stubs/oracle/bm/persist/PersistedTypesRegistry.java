// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.persist;

/** The host's registry of diagram file types; the stand-in persists no diagram files. */
public class PersistedTypesRegistry
{
  private static final PersistedTypesRegistry sInstance = new PersistedTypesRegistry();

  public static PersistedTypesRegistry getInstance() { return sInstance; }

  public void registerDiagramExtension(String diagramType)
  {
  }
}
