// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdeveloper.model;

import oracle.ide.model.DeployableTextNode;
import oracle.jdeveloper.runner.Browseable;

/** A JSP page: a deployable text node that can be browsed. */
public class JspSourceNode extends DeployableTextNode implements Browseable
{
}
