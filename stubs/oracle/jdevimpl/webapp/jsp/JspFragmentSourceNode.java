// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdevimpl.webapp.jsp;

import oracle.jdeveloper.model.JspSourceNode;

public class JspFragmentSourceNode extends JspSourceNode
{
}
