// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdevimpl.wizard.xml;

import oracle.ide.wizard.Wizard;

public class NewXML extends Wizard
{
}
