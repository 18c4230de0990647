// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.editor;

import oracle.ide.Context;
import oracle.ide.view.View;

public class Editor extends View
{
  private Context _editorContext;
  private boolean _shown;

  public Context getContext() { return _editorContext; }
  public void setContext(Context context) { _editorContext = context; }

  public void open()
  {
  }

  public void activate()
  {
    EditorManager.getEditorManager().setCurrentEditor(this);
  }

  public void deactivate()
  {
  }

  public void show()
  {
    _shown = true;
  }

  public boolean isShown() { return _shown; }
}
