// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer;

public interface LockedAction
{
  Object performAction() throws Exception;
}
