// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.editor;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;

public class EditorManager
{
  private static final EditorManager sManager = new EditorManager();
  private final List<Editor> _editors = new ArrayList<Editor>();
  private final List<Editor> _explicit = new ArrayList<Editor>();
  private Editor _current;

  public static EditorManager getEditorManager() { return sManager; }

  /** Hook: the editor the host opens for a context. */
  protected Editor createEditor(Context context)
  {
    return new Editor();
  }

  /** Opens an editor on the context's node and makes it current; null without a node. */
  public Editor openDefaultEditorInFrame(Context context)
  {
    if (context == null || context.getNode() == null)
      return null;
    Editor editor = createEditor(context);
    if (editor == null)
      return null;
    editor.setContext(context);
    editor.open();
    _editors.add(editor);
    editor.activate();
    _current = editor;
    return editor;
  }

  public void setExplicit(Editor editor, boolean explicit)
  {
    if (explicit && !_explicit.contains(editor))
      _explicit.add(editor);
    else if (!explicit)
      _explicit.remove(editor);
  }

  public boolean isExplicit(Editor editor) { return _explicit.contains(editor); }
  public List getAllEditors() { return new ArrayList<Editor>(_editors); }
  public Editor getCurrentEditor() { return _current; }
  void setCurrentEditor(Editor editor)
  {
    if (!_editors.contains(editor))
      _editors.add(editor);
    _current = editor;
  }
}
