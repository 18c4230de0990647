// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.model;

public interface ElementAttributes
{
  int DIRTY_COMPOSITE = 0x10;
}
