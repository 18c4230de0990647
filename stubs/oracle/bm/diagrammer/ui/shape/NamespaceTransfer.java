// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.ui.shape;

import java.awt.Component;

/** Binds a control to a preference key in a namespace. */
public abstract class NamespaceTransfer
{
  private final Class _namespace;
  private final String _key;
  private final Component _component;

  protected NamespaceTransfer(Class namespace, String key, Component component)
  {
    _namespace = namespace;
    _key = key;
    _component = component;
  }

  public Class getNamespace() { return _namespace; }
  public String getKey() { return _key; }
  public Component getComponent() { return _component; }
}
