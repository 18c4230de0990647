// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bali.xml.gui;

import oracle.bali.xml.model.XmlUsage;

public class XmlGui
{
  private final XmlUsage _usage;

  public XmlGui(XmlUsage usage) { _usage = usage; }

  public XmlUsage getUsage() { return _usage; }
}
