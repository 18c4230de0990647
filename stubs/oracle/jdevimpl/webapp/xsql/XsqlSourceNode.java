// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdevimpl.webapp.xsql;

import oracle.ide.model.TextNode;

public class XsqlSourceNode extends TextNode
{
}
