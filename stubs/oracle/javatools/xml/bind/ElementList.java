// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.javatools.xml.bind;

import java.util.ArrayList;

public class ElementList extends ArrayList<Object>
{
}
