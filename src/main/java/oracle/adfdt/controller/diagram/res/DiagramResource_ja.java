/*
 * Supplies the Japanese rows for the same diagram action keys as the base bundle. Its texts are
 * written as Unicode escapes, and its mnemonics are the same Latin letters as in the English
 * table. It extends `ListResourceBundle` directly rather than the base resource class. So it
 * carries no lookup helpers of its own and is reached through the base class's `getBundle` when
 * the default locale is Japanese.
 */
package oracle.adfdt.controller.diagram.res;

import java.util.ListResourceBundle;

// Japanese version
public class DiagramResource_ja extends ListResourceBundle {


 /**
  * Returns the static table that `ListResourceBundle` reads when it first needs a key.
  */
 @Override
  public Object[][] getContents() {
    return contents;
  }


  /**
   * Keys must stay identical to the base table. The standard bundle lookup sets the base table as
   * parent, so a key dropped here still resolves to its English text. Some values are split with
   * `+`, and the compiler joins them into one constant string, so the split does not change the
   * text.
   */
  static final Object[][] contents =  {
	{ "GoToCode.text" , "\u30b3\u30fc\u30c9\u306b\u79fb\u52d5" },
	{ "GoToCode.mnemonic" , "G" },
	{ "GoToPage.text" , "\u30da\u30fc\u30b8\u306b\u79fb\u52d5" },
	{ "GoToPage.mnemonic" , "a" },
	{ "CreatePage.text" , "\u30da\u30fc\u30b8\u306e\u4f5c\u6210" },
	{ "CreatePage.mnemonic" , "a" },
	{ "SynchPage.text" , "\u30da\u30fc\u30b8\u304b\u3089\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0\u306e\u30ea\u30d5\u30ec\u30c3\u30b7\u30e5" },
	{ "SynchPage.mnemonic" , "P" },
	{ "SynchAllPages.text" , "\u3059\u3079\u3066\u306e\u30da\u30fc\u30b8\u304b\u3089\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0\u306e\u30ea\u30d5\u30ec\u30c3\u30b7\u30e5" },
	{ "SynchAllPages.mnemonic" , "A" },

	{ "StrutsDiagramRefresh.text" , "struts-config\u304b\u3089\u30c0" +
	"\u30a4\u30a2\u30b0\u30e9\u30e0\u306e\u30ea\u30d5\u30ec\u30c3\u30b7\u30e5" },
	{ "StrutsDiagramRefresh.mnemonic" , "R" },
	{ "JSFDiagramRefresh.text" , "faces-config\u304b\u3089\u30c0" +
	"\u30a4\u30a2\u30b0\u30e9\u30e0\u306e\u30ea\u30d5\u30ec\u30c3\u30b7\u30e5" },
	{ "JSFDiagramRefresh.mnemonic" , "R" },
	{ "Customize.text" , "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba" },
	{ "Customize.mnemonic" , "u" },
	{ "IncludedShow.text" , "\u30a4\u30f3\u30af\u30eb\u30fc\u30c9" +
	"\u3067\u30ea\u30f3\u30af\u3092\u8868\u793a" },
	{ "IncludedShow.mnemonic" , "S" },
	{ "IncludedHide.text" , "\u30a4\u30f3\u30af\u30eb\u30fc\u30c9" +
	"\u3067\u30ea\u30f3\u30af\u3092\u975e\u8868\u793a" },
	{ "IncludedHide.mnemonic" , "H" },
	{ "GotoBean.text" , "\u30d5\u30a9\u30fc\u30e0Bean\u30bd\u30fc" +
	"\u30b9\u306b\u79fb\u52d5" },
	{ "GotoBean.mnemonic" , "F" },
        { "SetAsDefault.text" , "\u30c7\u30d5" + "\u30a9\u30eb\u30c8\u306e\u5b9f" + "\u884c\u30bf\u30fc\u30b2\u30c3\u30c8\u306b\u8a2d\u5b9a" },
        { "SetAsDefault.mnemonic", "S"},
	{ "PageFlow.text" , "\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0" },
	{ "PageFlow.mnemonic" , "i" }

  };

  /**
   * These repeat the base class's key constants with the same values. A key renamed in one place
   * must be renamed in both tables and in both constant lists.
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
