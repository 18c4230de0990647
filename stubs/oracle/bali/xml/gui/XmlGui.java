// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bali.xml.gui;

public class XmlGui
{
}
