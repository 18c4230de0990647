// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer.redact;

import java.awt.Component;
import java.awt.event.ActionListener;

import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.AppContext;
import oracle.bm.diagrammer.DiagramView;
import oracle.bm.util.alert.CWException;

/** In-place editing of a shape's text: the host ends or aborts it. */
public class BaseRedactor
{
  protected AppContext m_appContext;
  protected DiagramView m_view;

  public BaseRedactor(AppContext appContext, DiagramView view)
  {
    m_appContext = appContext;
    m_view = view;
  }

  public void abortRedact() throws CWException { abortRedactIntl(); }
  public boolean endRedact() throws CWException { return endRedactIntl(); }

  public Component createComponent(ActionListener listener) throws Exception { return null; }

  public void setObject(ElementReference dropped, ElementReference droppedOn) throws CWException
  {
  }

  public void createNewObject(ElementReference dropped, ElementReference droppedOn) throws CWException
  {
  }

  protected void abortRedactIntl() throws CWException
  {
  }

  protected boolean endRedactIntl() throws CWException { return true; }

  protected String getDefaultSignatureString() { return ""; }

  public void setFocus()
  {
  }
}
