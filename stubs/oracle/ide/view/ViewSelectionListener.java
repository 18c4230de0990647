// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.view;

/** Told each time a view's selection changes. */
public interface ViewSelectionListener
{
  void selectionChanged(Object view);
}
