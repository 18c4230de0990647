// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.data;

import oracle.bm.diagrammer.AppContext;

/** Names an element by id and type; equal when both are equal. */
public class ElementReference
{
  private final Object _id;
  private final String _type;

  protected ElementReference(Object id, String type)
  {
    _id = id;
    _type = type;
  }

  public static ElementReference createElementReference(String id, String type)
  {
    return new ElementReference(id, type);
  }

  public Object getReferenceID() { return _id; }
  public String getType() { return _type; }

  /** The element this names, as the application context resolves it. */
  public Object getElementReferenced(AppContext context)
  {
    return context == null ? null : context.resolveElementReference(this);
  }

  public boolean equals(Object other)
  {
    if (!(other instanceof ElementReference))
      return false;
    ElementReference ref = (ElementReference)other;
    return java.util.Objects.equals(_id, ref._id) && java.util.Objects.equals(_type, ref._type);
  }

  public int hashCode() { return java.util.Objects.hash(_id, _type); }

  public String toString() { return _type + ":" + _id; }
}
