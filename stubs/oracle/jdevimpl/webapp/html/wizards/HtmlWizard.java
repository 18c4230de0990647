// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdevimpl.webapp.html.wizards;

import oracle.ide.wizard.Wizard;

public class HtmlWizard extends Wizard
{
}
