// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.wizard;

import oracle.ide.Context;

public class WizardManager
{
  private static final WizardManager sInstance = new WizardManager();
  private Wizard _lastWizard;

  public static WizardManager getInstance() { return sInstance; }

  public boolean invokeWizard(Wizard wizard, Context context, String[] params, Object data)
  {
    _lastWizard = wizard;
    return wizard.invoke(context, params);
  }

  /** The wizard run last. */
  public Wizard getLastWizard() { return _lastWizard; }
}
