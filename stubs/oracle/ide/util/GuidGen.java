// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.util;

import java.util.UUID;

public class GuidGen
{
  public static UUID uuidCreate() { return UUID.randomUUID(); }
  public static String toString(UUID guid) { return guid.toString(); }
}
