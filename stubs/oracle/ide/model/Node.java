// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Node implements Element
{
  private URL _url;
  private final List<Observer> _observers = new ArrayList<Observer>();
  private final Attributes _attributes = new Attributes();
  private boolean _dirty;
  private boolean _readOnly;
  private boolean _open = true;

  public Node()
  {
  }

  public Node(URL url)
  {
    _url = url;
  }

  public URL getURL() { return _url; }
  public void setURL(URL url) { _url = url; }

  protected boolean isTrackedInNodeCache() { return true; }

  public void markDirty(boolean dirty) { _dirty = dirty; }
  public boolean isDirty() { return _dirty; }
  public boolean isReadOnly() { return _readOnly; }
  public void setReadOnly(boolean readOnly) { _readOnly = readOnly; }
  public boolean isOpen() { return _open; }
  public Attributes getAttributes() { return _attributes; }

  public void save() throws IOException
  {
    saveImpl();
    markDirty(false);
  }

  public void close() throws IOException
  {
    closeImpl();
    _open = false;
  }

  protected void closeImpl() throws IOException
  {
  }

  /** Writes nothing in the stand-in; a subclass that owns content writes it. */
  protected void saveImpl() throws IOException
  {
  }

  public void attach(Observer observer)
  {
    if (!_observers.contains(observer))
      _observers.add(observer);
  }

  public void detach(Observer observer) { _observers.remove(observer); }

  public void notifyObservers(Object observed, UpdateMessage change)
  {
    for (Observer observer : new ArrayList<Observer>(_observers))
      observer.update(observed, change);
  }
}
