// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.util.ui;

import javax.swing.JCheckBox;

public class TriStateCheckBox extends JCheckBox
{
}
