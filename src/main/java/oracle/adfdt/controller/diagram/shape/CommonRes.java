/*
 * Gives index-keyed access to the warning image's location parts, loaded through `BundleLoader`
 * with this class's name and class loader. The integer constants are positions in the content
 * array, so their order must match it. The static accessors return the entry at an index as a
 * string, char, integer, icon or image; the current entries are all strings.
 */
package oracle.adfdt.controller.diagram.shape;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class CommonRes extends ArrayResourceBundle {

    private static final ArrayResourceBundle resources =
        (ArrayResourceBundle)BundleLoader.getBundle(CommonRes.class.getName(),
                                                    CommonRes.class.getClassLoader());

    public static final ArrayResourceBundle getInstance() {
        return resources;
    }

    public static final int IMAGES_RELATIVE_CLASS_STRING = 0;
    public static final int IMAGES_PATH = 1;
    public static final int WARNING_SYMBOL = 2;


    protected Object[] getContents() {
        return contents;
    }

    static public String getString(int key) {
        return resources.getStringImpl(key);
    }

    static public char getChar(int key) {
        return resources.getCharImpl(key);
    }

    static public Integer getInteger(int key) {
        return resources.getIntegerImpl(key);
    }

    private final static Object[] contents =
    {
        "oracle.adfdt.controller.diagram.PageFlowDiagram:", // IMAGES_RELATIVE_CLASS_STRING 0
        "/oracle/adfdt/controller/images/", // IMAGES_PATH 1
        "warning.svg", // WARNING_SYMBOL 2
    };

    static public Icon getIcon(int key) {
        return resources.getIconImpl(key);
    }
    
    static public Image getImage(int key) {
        return resources.getImageImpl(key);
    }
}
