// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.controller;

public interface MenuConstants
{
  float SECTION_NAVIGATE_CTXT_MENU = 1.0f;
  float SECTION_DYNAMIC_CTXT_MENU = 2.0f;
  float SECTION_VIEW_CTXT_MENU = 3.0f;
}
