/*
 * Serves the diagram's menu and action labels as a locale-aware resource bundle. The table pairs
 * each action key with a display text and a one-letter mnemonic. The static helpers load one
 * bundle for the default locale on first use and cache it, so a locale-specific subclass such as
 * the Japanese table is chosen when the default locale matches. Callers look up entries with
 * `get`, `res` or `format`, passing the key constants declared at the end of the class.
 */
package oracle.adfdt.controller.diagram.res;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class DiagramResource extends ListResourceBundle {
    /**
     * Holds the bundle found on the first `getBundle` call. The default locale at that moment
     * decides which table is used for the rest of the class's lifetime.
     */
    private static ResourceBundle instance;

    /**
     * `ResourceBundle.getBundle` creates bundle classes by reflection, which needs this public
     * no-argument constructor.
     */
    public DiagramResource() {
    }
    
    /**
     * Looks up the bundle by this class's own base name. The standard lookup therefore tries
     * locale suffixes such as `_ja` before falling back to this base table.
     */
    public static final ResourceBundle getBundle() {
        if (instance == null) {
            instance = ResourceBundle.getBundle("oracle.adfdt.controller.diagram.res.DiagramResource");
        }
        return instance;
    }
    
    /**
     * `getString` throws `MissingResourceException` when the key is in neither the chosen table
     * nor its parent chain.
     */
    public static String get(String value) {
        return getBundle().getString(value);
    }
    
    /**
     * Gives the same result as `get`, under a second name.
     */
    public static String res(String value) {
        return get(value);
    }
    
    /**
     * Treats the looked-up text as a `MessageFormat` pattern and fills `{0}`, `{1}` and so on from
     * `arguments`. None of the current texts has placeholders or quotes, so
     * `format("GoToCode.text")` returns "Go to Code" unchanged.
     */
    public static String format(String value, Object ... arguments) {
        return MessageFormat.format(get(value), arguments);
    }

    /**
     * `ListResourceBundle` reads this array to build its key lookup.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }
    /**
     * Each row is a {key, value} pair. Every action has a ".text" entry and a single-character
     * ".mnemonic" entry, and every key here must match a constant below and the key used in the
     * Japanese table.
     */
    static final Object[][] contents = {
            // START RESOURCES 
              {"GoToCode.text", "Go to Code"}
            ,
              {"GoToCode.mnemonic", "G"}
            ,
              {"GoToPage.text", "Go to Page"}
            ,
              {"GoToPage.mnemonic", "a"}
            ,
              {"CreatePage.text", "Create Page"}
            ,
              {"CreatePage.mnemonic", "a"}
            ,
              {"SynchPage.text", "Refresh Diagram from Page"}
            ,
              {"SynchPage.mnemonic", "P"}
            ,
              {"SynchAllPages.text", "Refresh Diagram from All Pages"}
            ,
              {"SynchAllPages.mnemonic", "A"}
            ,
              {"StrutsDiagramRefresh.text", "Refresh Diagram from struts-config"}
            ,
              {"StrutsDiagramRefresh.mnemonic", "R"}
            ,
              {"JSFDiagramRefresh.text", "Refresh Diagram from faces-config"}
            ,
              {"JSFDiagramRefresh.mnemonic", "R"}
            ,
              {"Customize.text", "Customize"}
            ,
              {"Customize.mnemonic", "u"}
            ,
              {"IncludedShow.text", "Show Links in Includes"}
            ,
              {"IncludedShow.mnemonic", "S"}
            ,
              {"IncludedHide.text", "Hide Links in Includes"}
            ,
              {"IncludedHide.mnemonic", "H"}
            ,
              {"GotoBean.text", "Go to Form Bean Source"}
            ,
              {"GotoBean.mnemonic", "F"}
            ,
              {"SetAsDefault.text", "Set as Default Run Target"}
            ,
              {"SetAsDefault.mnemonic", "S"}
            ,
              {"PageFlow.text", "Diagram"}
            ,
              {"PageFlow.mnemonic", "i"}
            // END RESOURCES 
    };
    /**
     * Key names for callers; each string must equal a key in `contents`, or lookups fail at run
     * time.
     */
    public static final String GOTOCODE_TEXT = "GoToCode.text";
    public static final String GOTOCODE_MNEMONIC = "GoToCode.mnemonic";
    public static final String GOTOPAGE_TEXT = "GoToPage.text";
    public static final String GOTOPAGE_MNEMONIC = "GoToPage.mnemonic";
    public static final String CREATEPAGE_TEXT = "CreatePage.text";
    public static final String CREATEPAGE_MNEMONIC = "CreatePage.mnemonic";
    public static final String SYNCHPAGE_TEXT = "SynchPage.text";
    public static final String SYNCHPAGE_MNEMONIC = "SynchPage.mnemonic";
    public static final String SYNCHALLPAGES_TEXT = "SynchAllPages.text";
    public static final String SYNCHALLPAGES_MNEMONIC = "SynchAllPages.mnemonic";
    public static final String STRUTSDIAGRAMREFRESH_TEXT = "StrutsDiagramRefresh.text";
    public static final String STRUTSDIAGRAMREFRESH_MNEMONIC = "StrutsDiagramRefresh.mnemonic";
    public static final String JSFDIAGRAMREFRESH_TEXT = "JSFDiagramRefresh.text";
    public static final String JSFDIAGRAMREFRESH_MNEMONIC = "JSFDiagramRefresh.mnemonic";
    public static final String CUSTOMIZE_TEXT = "Customize.text";
    public static final String CUSTOMIZE_MNEMONIC = "Customize.mnemonic";
    public static final String INCLUDEDSHOW_TEXT = "IncludedShow.text";
    public static final String INCLUDEDSHOW_MNEMONIC = "IncludedShow.mnemonic";
    public static final String INCLUDEDHIDE_TEXT = "IncludedHide.text";
    public static final String INCLUDEDHIDE_MNEMONIC = "IncludedHide.mnemonic";
    public static final String GOTOBEAN_TEXT = "GotoBean.text";
    public static final String GOTOBEAN_MNEMONIC = "GotoBean.mnemonic";
    public static final String SETASDEFAULT_TEXT = "SetAsDefault.text";
    public static final String SETASDEFAULT_MNEMONIC = "SetAsDefault.mnemonic";
    public static final String PAGEFLOW_TEXT = "PageFlow.text";
    public static final String PAGEFLOW_MNEMONIC = "PageFlow.mnemonic";
}
