// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.persist;

import java.util.LinkedHashSet;
import java.util.Set;

public class PersistedTypesRegistry
{
  private static final PersistedTypesRegistry sInstance = new PersistedTypesRegistry();
  private final Set<String> _extensions = new LinkedHashSet<String>();

  public static PersistedTypesRegistry getInstance() { return sInstance; }

  public synchronized void registerDiagramExtension(String diagramType) { _extensions.add(diagramType); }
}
