// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.jdevimpl.webapp.xsql.XsqlSourceNode;

/** Caches one node per URL; the node's class follows the file extension. */
public class NodeFactory
{
  public static final int NODE_CACHED = 101;
  public static final int NODE_UNCACHED = 102;

  private static final Map<String, Node> sNodes = new HashMap<String, Node>();

  public static synchronized Node findOrCreate(URL url)
    throws InstantiationException, IllegalAccessException
  {
    Node node = find(url);
    if (node == null)
    {
      node = newNode(url.getPath());
      node.setURL(url);
      sNodes.put(url.toString(), node);
    }
    return node;
  }

  public static synchronized Node find(URL url)
  {
    return url == null ? null : sNodes.get(url.toString());
  }

  private static Node newNode(String path)
  {
    String lower = path.toLowerCase();
    if (lower.endsWith(".jsp") || lower.endsWith(".jspx"))
      return new JspSourceNode();
    if (lower.endsWith(".xsql"))
      return new XsqlSourceNode();
    if (lower.endsWith(".xml"))
      return new XMLSourceNode();
    if (lower.endsWith(".jpr"))
      return new Project();
    return new TextNode();
  }
}
