// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.diagrammer;

import java.util.ResourceBundle;

import oracle.ide.controller.IdeAction;

public interface DiagramConstants
{
  int CMD_NODE_HEIGHT_DEFAULT = 201;
  int CMD_NODE_WIDTH_DEFAULT = 202;
  int CMD_NODE_SIZE_DEFAULT = 203;

  class ActionUtil
  {
    /** An action labelled from the bundle's "key.text", with the mnemonic of "key.mnemonic". */
    public static IdeAction createAction(int cmdId, String bundleName, String key, Object icon)
    {
      ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
      IdeAction action = new IdeAction(cmdId, bundle.getString(key + ".text"));
      if (bundle.containsKey(key + ".mnemonic"))
        action.putValue(IdeAction.MNEMONIC_KEY,
                        Integer.valueOf(Character.toUpperCase(bundle.getString(key + ".mnemonic").charAt(0))));
      return action;
    }
  }
}
