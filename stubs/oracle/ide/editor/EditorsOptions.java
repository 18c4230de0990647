// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.editor;

import java.util.ArrayList;

public class EditorsOptions
{
  private final ArrayList _lruFiles = new ArrayList();

  public ArrayList getLruFiles() { return _lruFiles; }
}
