// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdevimpl.webapp.faces.config;

import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.Project;
import oracle.jdeveloper.faces.model.FacesConfig;

public class FacesConfigNode extends XMLSourceNode
{
  private final Map<Project, FacesConfig> _configs = new HashMap<Project, FacesConfig>();

  public FacesConfig getFacesConfig(Project project) { return _configs.get(project); }
  public void setFacesConfig(Project project, FacesConfig config) { _configs.put(project, config); }
}
