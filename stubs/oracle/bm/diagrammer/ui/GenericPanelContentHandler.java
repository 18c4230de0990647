// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.ui;

/** Describes a preferences page: its panel class, the keys it edits and where they live. */
public class GenericPanelContentHandler
{
  private final Class _panelClass;
  private final String[] _keys;
  private final String _namespace;
  private final String _presentationName;
  private final boolean _initialSelection;

  public GenericPanelContentHandler(Class panelClass, String[] keys, String namespace,
                                    String presentationName, boolean isInitialSelection)
  {
    _panelClass = panelClass;
    _keys = keys;
    _namespace = namespace;
    _presentationName = presentationName;
    _initialSelection = isInitialSelection;
  }

  public Class getPanelClass() { return _panelClass; }
  public String[] getKeys() { return _keys; }
  public String getNamespace() { return _namespace; }
  public String getPresentationName() { return _presentationName; }
  public boolean isInitialSelection() { return _initialSelection; }
}
