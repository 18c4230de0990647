// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.ceditor;

import java.awt.Component;

import javax.swing.JEditorPane;

import oracle.ide.editor.Editor;

public class CodeEditor extends Editor
{
  private final JEditorPane _pane = new JEditorPane();

  public Component getFocusedEditorPane()
  {
    return _pane;
  }
}
