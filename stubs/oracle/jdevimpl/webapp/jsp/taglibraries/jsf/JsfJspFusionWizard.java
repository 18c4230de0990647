// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdevimpl.webapp.jsp.taglibraries.jsf;

import oracle.ide.wizard.Wizard;
import oracle.jdeveloper.faces.model.FacesConfig;

public class JsfJspFusionWizard extends Wizard
{
  private final FacesConfig _facesConfig;

  public JsfJspFusionWizard() { this(null); }
  public JsfJspFusionWizard(FacesConfig facesConfig) { _facesConfig = facesConfig; }

  public FacesConfig getFacesConfig() { return _facesConfig; }
}
