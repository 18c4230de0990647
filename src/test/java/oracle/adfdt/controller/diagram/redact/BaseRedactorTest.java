/*
 * Checks in-place renaming of a page node: NameRedactor copies the text field's contents to its
 * owner's name when processing. The test builds the field through createComponent, attaches the
 * redactor to the home node, and expects Enter to fire the action and endRedact to rename the node
 * and detach the redactor. It then expects Escape to abort the command on top of the view's stack
 * and detach the redactor.
 */
package oracle.adfdt.controller.diagram.redact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import oracle.adfdt.controller.diagram.PageFlowFixture;
import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.CommandStack;

import org.junit.Test;

/** Job 19: editing a page's name in place. */
public class BaseRedactorTest
{
  /** Renames its owner to the typed text. */
  static class NameRedactor extends BaseRedactor
  {
    NameRedactor(PageFlowFixture flow)
    {
      // The flow editor becomes the redactor's application context, with its view.
      super(flow.editor, flow.editor.getView());
    }

    /**
     * Left empty: the in-place edit ignores drop targets.
     */
    public void setObject(ElementReference dropped, ElementReference droppedOn)
    {
    }

    protected boolean performProcess()
    {
      ((BasePageFlowNode)getOwner()).setName(getTextComponent().getText());
      // Returning true is what makes endRedact report success in the test.
      return true;
    }
  }

  /** Delivers a key press to the field, as it reaches the field that has the focus. */
  private static void press(JTextField field, int key, char c) throws Exception
  {
    Method process = field.getClass().getMethod("processKeyEvent", KeyEvent.class);
    process.setAccessible(true);
    // The key event is delivered through processKeyEvent by reflection, as a KEY_PRESSED with no
    // modifiers and the current time.
    process.invoke(field, new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, c));
  }

  @Test
  public void editAPageNameInPlace() throws Exception
  {
    PageFlowFixture flow = new PageFlowFixture();
    flow.build("home");
    BasePageFlowNode home = (BasePageFlowNode)flow.shape("home");
    NameRedactor redactor = new NameRedactor(flow);
    final List<String> fired = new ArrayList<String>();
    JTextField field = (JTextField)redactor.createComponent(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) { fired.add("enter"); }
    });
    // The editing field is created with a LineBorder.
    assertTrue(field.getBorder() instanceof LineBorder);
    assertSame(flow.editor, redactor.getAppContext());

    // Setting the owner makes this redactor the node's active one until editing ends.
    redactor.setOwner(home);
    assertSame(redactor, home.getActiveRedactor());
    field.setText("welcome");
    // Enter in a focused text field posts its action event.
    field.postActionEvent();
    assertEquals(1, fired.size());
    // Ending the edit runs performProcess, so the node is renamed and found by its new name, and
    // it is no longer the active redactor.
    assertTrue(redactor.endRedact());
    assertNull(home.getActiveRedactor());
    assertSame(home, flow.shape("welcome"));

    CommandStack.Command edit = new CommandStack.Command();
    // A command is pushed so Escape has something to abort.
    flow.editor.getView().getStack().push(edit);
    redactor.setOwner(home);
    // Escape aborts the top command and detaches the redactor.
    press(field, KeyEvent.VK_ESCAPE, (char)27);
    assertTrue(edit.isAborted());
    assertNull(home.getActiveRedactor());
  }
}
