// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bali.xml.model;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class XmlModel
{
  private final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();
  private Selection _selection;

  public void acquireReadLock() { _lock.readLock().lock(); }
  public void releaseReadLock() { _lock.readLock().unlock(); }
  public int getReadLockCount() { return _lock.getReadLockCount(); }
  public Selection getSelection() { return _selection; }
  public void setSelection(Selection selection) { _selection = selection; }
}
