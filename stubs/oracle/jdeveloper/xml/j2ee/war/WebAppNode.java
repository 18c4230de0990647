// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdeveloper.xml.j2ee.war;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Element;
import oracle.ide.model.Node;

/** A project's web.xml node, registered by the host; the WebApp lives in memory. */
public class WebAppNode extends Node
{
  private static final Map<Element, WebAppNode> sNodes = new HashMap<Element, WebAppNode>();
  private final WebApp _webApp = new WebApp();
  private int _commits;

  public static WebAppNode findInElement(Element element) { return sNodes.get(element); }
  public static void register(Element element, WebAppNode node) { sNodes.put(element, node); }

  public WebApp getWebApp() throws IOException { return _webApp; }
  public void commit() { _commits++; }
  public int getCommitCount() { return _commits; }
}
