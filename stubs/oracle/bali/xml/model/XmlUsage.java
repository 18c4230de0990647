// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bali.xml.model;

public class XmlUsage
{
  public static final XmlUsage XML_CODE_EDITOR = new XmlUsage("XML_CODE_EDITOR");

  private final String _name;

  public XmlUsage(String name) { _name = name; }

  public String toString() { return _name; }
}
