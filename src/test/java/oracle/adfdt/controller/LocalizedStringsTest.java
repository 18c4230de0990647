/*
 * Checks the project's resource bundles through three kinds of access. Indexed bundles are read by
 * constant, DiagramResource's get, res and format helpers are called, and the extension's list
 * bundle is looked up by class name. Each test also loads the Japanese bundle and compares a
 * translated entry with an expected value written as Unicode escapes.
 */
package oracle.adfdt.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.adfdt.controller.diagram.PageFlowArb;
import oracle.adfdt.controller.diagram.res.DiagramResource;
import oracle.adfdt.controller.diagram.shape.CommonRes;
import oracle.adfdt.controller.extension.ControllerBmDtLrb;
import oracle.ide.util.ArrayResourceBundle;

import org.junit.Test;

/** Job 32: the project's bundles, in the default (English) locale and in Japanese. */
public class LocalizedStringsTest
{
  @Test
  public void indexedBundlesGiveTheirEntries()
  {
    assertEquals("Page", PageFlowArb.getString(PageFlowArb.PLAINPAGE_SHAPE));
    assertEquals("Page Link", PageFlowArb.getString(PageFlowArb.PAGELINK_SHAPE));
    assertEquals("/oracle/adfdt/controller/images/", CommonRes.getString(CommonRes.IMAGES_PATH));
    // The images path joined with the warning symbol's entry must name a classpath resource; the
    // leading slash makes Class.getResource search from the classpath root.
    assertTrue(CommonRes.class.getResource(CommonRes.getString(CommonRes.IMAGES_PATH)
                                           + CommonRes.getString(CommonRes.WARNING_SYMBOL)) != null);

    // The cast requires the bundle found for PageFlowArb in Japanese to be an ArrayResourceBundle.
    ArrayResourceBundle ja =
      (ArrayResourceBundle)ResourceBundle.getBundle(PageFlowArb.class.getName(), Locale.JAPANESE);
    assertEquals("\u30DA\u30FC\u30B8", ja.getStringImpl(PageFlowArb.PLAINPAGE_SHAPE));
  }

  @Test
  public void diagramResourceGetsAndFormats()
  {
    assertEquals("Go to Code", DiagramResource.get(DiagramResource.GOTOCODE_TEXT));
    assertEquals("Diagram", DiagramResource.res(DiagramResource.PAGEFLOW_TEXT));
    // Formatting with an argument still yields the plain text, so the customize entry has no
    // placeholder that uses it.
    assertEquals("Customize", DiagramResource.format(DiagramResource.CUSTOMIZE_TEXT, "unused"));

    // Locale.ROOT yields the base bundle, whose keys drive the loop below.
    ResourceBundle base = ResourceBundle.getBundle(DiagramResource.class.getName(), Locale.ROOT);
    ResourceBundle ja = ResourceBundle.getBundle(DiagramResource.class.getName(), Locale.JAPANESE);
    assertEquals("\u30b3\u30fc\u30c9\u306b\u79fb\u52d5", ja.getString(DiagramResource.GOTOCODE_TEXT));
    // Every base key resolves in Japanese, through the _ja bundle or its base parent.
    for (String key : Collections.list(base.getKeys()))
      assertTrue(key, ja.getString(key).length() > 0);
  }

  @Test
  public void extensionNameAndOwnerInEnglishAndJapanese()
  {
    String name = ControllerBmDtLrb.class.getName();
    ResourceBundle en = ResourceBundle.getBundle(name, Locale.ENGLISH);
    ResourceBundle ja = ResourceBundle.getBundle(name, Locale.JAPANESE);
    // The name is expected to differ between English and Japanese, while the owner entry is
    // expected to be the same in both.
    assertEquals("Legacy Controller Design Time", en.getString(ControllerBmDtLrb.EXTENSION_NAME));
    assertEquals("Oracle", en.getString(ControllerBmDtLrb.EXTENSION_OWNER));
    assertEquals("\u30ec\u30AC\u30B7\u30FC\u30FB\u30B3\u30F3\u30C8\u30ED\u30FC\u30E9\u8A2D\u8A08\u6642\u9593",
                 ja.getString(ControllerBmDtLrb.EXTENSION_NAME));
    assertEquals("Oracle", ja.getString(ControllerBmDtLrb.EXTENSION_OWNER));
  }
}
