// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.model;

public class UpdateMessage
{
  public static final int OBJECT_OPENED = 1;
  public static final int OBJECT_CLOSED = 2;
  public static final int OBJECT_RELOADED = 3;
  public static final int STRUCTURE_CHANGED = 4;
  public static final int CHILD_ADDED = 5;
  public static final int CHILD_REMOVED = 6;
  public static final int CHILD_RENAMED = 7;
  public static final int ATTRIBUTE_CHANGED = 8;
  public static final int COMPOSITE_STATE_CHANGED = 9;

  private final int _messageId;
  private final Object _data;

  public UpdateMessage(int messageId)
  {
    this(messageId, null);
  }

  public UpdateMessage(int messageId, Object data)
  {
    _messageId = messageId;
    _data = data;
  }

  public int getMessageID() { return _messageId; }
  /** The message's payload: for an attribute change, the attributes before it. */
  public Object getData() { return _data; }

  /** Tells the element's observers that its attributes changed from old. */
  public static void fireAttributeChanged(Element element, Attributes old)
  {
    if (element instanceof Node)
      ((Node)element).notifyObservers(element, new UpdateMessage(ATTRIBUTE_CHANGED, old));
  }
}
