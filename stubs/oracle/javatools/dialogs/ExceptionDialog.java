// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.javatools.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;

public class ExceptionDialog
{
  public static void showExceptionDialog(Component parent, Throwable exception)
  {
    JOptionPane.showMessageDialog(parent, String.valueOf(exception.getMessage()),
                                  exception.getClass().getName(), JOptionPane.ERROR_MESSAGE);
  }
}
