/*
 * Builds the page flow diagram's context-menu commands. Each IdeAction is made from a command id
 * and a key in the DiagramResource bundle. Each CmdUIReceiver.Checked pairs an execute method with
 * an update method that returns ENABLED or DISABLED. addPopupItems places actions into a
 * ContextMenu, either all inside a "PageFlow" submenu or each in the section getMenuGroup picks.
 * The execute methods act on the selected DiagramElement when it implements GoToCode, Page or
 * Customizer, or on the PageFlowDiagram itself. ACT_LIST and RCV_LIST hold actions and receivers
 * in matching positions.
 */
package oracle.adfdt.controller.diagram.model;

import java.util.ResourceBundle;

import javax.swing.JMenu;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.adfdt.controller.diagram.shape.Customizer;
import oracle.adfdt.controller.diagram.shape.GoToCode;
import oracle.adfdt.controller.diagram.shape.Page;
import oracle.bm.diagrammer.DiagramConstants;
import oracle.bm.diagrammer.DiagramElement;
import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;
import oracle.bm.diagrammer.ui.PopupMenu;
import oracle.bm.util.ResourcePicker;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;

/**
 * Every command id, action, receiver and list is an instance field, so each new MenuActions runs
 * Ide.createCmdID and createAction again for its own copies.
 */
public class MenuActions {

  /**
   * Each CMD_ field sits directly above the ACT_ field that reads it because instance fields
   * initialize top to bottom; an id declared below its action would still be 0 when the action is
   * built.
   */
  public final int CMD_GOTO_CODE =  Ide.createCmdID("Controller.DiagramGoToCode");
  public final IdeAction ACT_GOTO_CODE = DiagramConstants.ActionUtil.createAction(CMD_GOTO_CODE,
                                                                                  "oracle.adfdt.controller.diagram.res.DiagramResource",
                                                                                  "GoToCode", null);
  
  public final int CMD_GOTO_PAGE =  Ide.createCmdID("Controller.DiagramGoToPage");
  public final IdeAction ACT_GOTO_PAGE = DiagramConstants.ActionUtil.createAction(CMD_GOTO_PAGE,
                                                                                  "oracle.adfdt.controller.diagram.res.DiagramResource",
                                                                                  "GoToPage", null);
 
  public final int CMD_CREATE_PAGE =  Ide.createCmdID("Controller.DiagramCreatePage");
  public final IdeAction ACT_CREATE_PAGE = DiagramConstants.ActionUtil.createAction(CMD_CREATE_PAGE,
                                                                                  "oracle.adfdt.controller.diagram.res.DiagramResource",
                                                                                  "CreatePage", null);
  
  public final int CMD_CUSTOMIZE =  Ide.createCmdID("Controller.DiagramCustomize");
  public final IdeAction ACT_CUSTOMIZE = DiagramConstants.ActionUtil.createAction(CMD_CUSTOMIZE,
                                                                                  "oracle.adfdt.controller.diagram.res.DiagramResource",
                                                                                  "Customize", null);
  
  /**
   * The synch, refresh and show/hide command ids are private, so outside code reaches those
   * commands only through their public ACT_ actions.
   */
  private final int CMD_SYNCH_PAGE =  Ide.createCmdID("Controller.DiagramSynchPage");
  public final IdeAction ACT_SYNCH_PAGE = DiagramConstants.ActionUtil.createAction(CMD_SYNCH_PAGE,
                                                                                   "oracle.adfdt.controller.diagram.res.DiagramResource",
                                                                                   "SynchPage", null);
  
  private final int CMD_SYNCH_ALLPAGES =  Ide.createCmdID("Controller.DiagramSynchAllPages");
  public final IdeAction ACT_SYNCH_ALLPAGES = DiagramConstants.ActionUtil.createAction(CMD_SYNCH_ALLPAGES,
                                                                                       "oracle.adfdt.controller.diagram.res.DiagramResource",
                                                                                       "SynchAllPages", null);
  
  /**
   * The JSF and Struts refresh actions are separate menu entries, but both are served by the one
   * RCV_REFRESH_DIAGRAM receiver, which calls refreshDiagram either way.
   */
  private final int CMD_JSF_REFRESH_DIAGRAM =  Ide.createCmdID("Controller.JSFDiagramRefresh");
  public final IdeAction ACT_JSF_REFRESH_DIAGRAM = DiagramConstants.ActionUtil.createAction(CMD_JSF_REFRESH_DIAGRAM,
                                                                          "oracle.adfdt.controller.diagram.res.DiagramResource",
                                                                          "JSFDiagramRefresh", null);
  
  private final int CMD_STRUTS_REFRESH_DIAGRAM =  Ide.createCmdID("Controller.StrutsDiagramRefresh");
  public final IdeAction ACT_STRUTS_REFRESH_DIAGRAM = DiagramConstants.ActionUtil.createAction(CMD_STRUTS_REFRESH_DIAGRAM,
                                                                          "oracle.adfdt.controller.diagram.res.DiagramResource",
                                                                          "StrutsDiagramRefresh", null);
  
  /**
   * Show and hide included share one execute method and differ only in the boolean each receiver
   * passes.
   */
  private final int CMD_SHOW_INCLUDED =  Ide.createCmdID("Controller.IncludedShow");
  public final IdeAction ACT_SHOW_INCLUDED = DiagramConstants.ActionUtil.createAction(CMD_SHOW_INCLUDED,
                                                                          "oracle.adfdt.controller.diagram.res.DiagramResource",
                                                                          "IncludedShow", null);
  
  private final int CMD_HIDE_INCLUDED =  Ide.createCmdID("Controller.IncludedHide");
  public final IdeAction ACT_HIDE_INCLUDED = DiagramConstants.ActionUtil.createAction(CMD_HIDE_INCLUDED,
                                                                          "oracle.adfdt.controller.diagram.res.DiagramResource",
                                                                          "IncludedHide", null);
  
  public final int CMD_GOTO_BEAN =  Ide.createCmdID("Controller.GotoBean");
  public final IdeAction ACT_GOTO_BEAN = DiagramConstants.ActionUtil.createAction(CMD_GOTO_BEAN,
                                                                                  "oracle.adfdt.controller.diagram.res.DiagramResource",
                                                                                  "GotoBean", null);
  
  public final int CMD_SET_AS_DEFAULT =  Ide.createCmdID("Controller.SetAsDefault");
  public final IdeAction ACT_SET_AS_DEFAULT = DiagramConstants.ActionUtil.createAction(CMD_SET_AS_DEFAULT,
                                                                                       "oracle.adfdt.controller.diagram.res.DiagramResource",
                                                                                       "SetAsDefault", null);
  
  /**
   * Adds the given actions to the context menu.
   * @param menu The context menu
   * @param isSubMenu true to add the actions to a submenu
   * @param action the actions to add
   */
  public void addPopupItems( ContextMenu menu, boolean isSubMenu, IdeAction[] action) throws Exception
    {
    // The picker wraps the same DiagramResource bundle the actions are built from and is handed to
    // findOrCreateSubMenuItem for the "PageFlow" submenu.
    ResourcePicker rp = new ResourcePicker( ResourceBundle.getBundle("oracle.adfdt.controller.diagram.res.DiagramResource") );
    
    // In the submenu branch getMenuGroup is not consulted: every action goes into the one submenu,
    // and the submenu itself sits in the dynamic section. An empty array still adds the submenu,
    // just with no items.
    if (isSubMenu)
      {
        //if we need to add all actions to a PageFlow submenu
        JMenu current = PopupMenu.findOrCreateSubMenuItem(menu, "PageFlow", rp, true);
        // The submenu is attached before the loop, so a null action array throws
        // NullPointerException at action.length after the submenu is already in the menu.
        menu.add( current , MenuConstants.SECTION_DYNAMIC_CTXT_MENU );
        for (int i=0; i<action.length; i++)
            current.add(menu.createMenuItem(action[i]));                
      }
    else
      {
        //if we need to add all actions one by one directly to the PopupMenu
        for (int i=0; i<action.length; i++)
            menu.add(menu.createMenuItem(action[i]), this.getMenuGroup(action[i]));
      }
  }
  
  /**
   * Must stay below every ACT_ field it lists, since a slot naming a field declared later would
   * hold null. Its 12 entries are in the same order as RCV_LIST.
   */
  public final IdeAction [] ACT_LIST = new IdeAction [] { 
    ACT_GOTO_CODE, 
    ACT_GOTO_PAGE,
    ACT_CREATE_PAGE,
    ACT_GOTO_BEAN, 
    ACT_SYNCH_PAGE, 
    ACT_SYNCH_ALLPAGES, 
    ACT_SET_AS_DEFAULT,
    ACT_STRUTS_REFRESH_DIAGRAM,
    ACT_JSF_REFRESH_DIAGRAM,
    ACT_SHOW_INCLUDED,
    ACT_HIDE_INCLUDED,
    ACT_CUSTOMIZE };

  /**
   * Returns the context menu section the given action belongs to.
   * @param action the action
   */
  private float getMenuGroup(IdeAction action)
    {
    // Any action not named in the branches below keeps this default section.
    float section = MenuConstants.SECTION_DYNAMIC_CTXT_MENU;
    if (action.equals(ACT_GOTO_CODE) ||
        action.equals(ACT_GOTO_PAGE) ||
        action.equals(ACT_CREATE_PAGE) ||
        action.equals(ACT_GOTO_BEAN))
      {
        // Actions that open code, a page or a bean go to navigation; for example ACT_GOTO_BEAN
        // returns SECTION_NAVIGATE_CTXT_MENU.
        section = MenuConstants.SECTION_NAVIGATE_CTXT_MENU;
      }
    else if (action.equals(ACT_SYNCH_PAGE) ||
        action.equals(ACT_SYNCH_ALLPAGES) ||
        action.equals(ACT_STRUTS_REFRESH_DIAGRAM)||
        action.equals(ACT_JSF_REFRESH_DIAGRAM)||
        action.equals(ACT_CUSTOMIZE)||
        action.equals(ACT_SET_AS_DEFAULT))
      {
        // This branch yields the same section as the default, so synch, refresh, customize and
        // set-as-default land beside unmatched actions.
        section = MenuConstants.SECTION_DYNAMIC_CTXT_MENU;
      }
    else if (action.equals(ACT_SHOW_INCLUDED) ||
        action.equals(ACT_HIDE_INCLUDED))
      {
        // Only show and hide included are placed in the view section.
        section = MenuConstants.SECTION_VIEW_CTXT_MENU;
      }
    
    return section;
  } 
  
  
 
  /**
   * Each receiver forwards the execute event and the update event to a private method pair below;
   * the update side returns ENABLED or DISABLED for the item.
   */
  public final CmdUIReceiver.Checked RCV_GOTO_CODE = new CmdUIReceiver.Checked() {
     public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
       {
         return gotoCode(item);
       }
     public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
       {
         return gotoCodeUpdate(item);
       }
   };
   
   /**
    * Calls the same gotoPage and gotoPageUpdate as RCV_CREATE_PAGE below, so the two receivers
    * behave identically.
    */
   public final CmdUIReceiver.Checked RCV_GOTO_PAGE = new CmdUIReceiver.Checked() {
     public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
       {
         return gotoPage(item);
       }
     public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
       {
         return gotoPageUpdate(item);
       }
   };
   
   /**
    * Choosing Create Page runs Page.gotoPage on the selected element, exactly as Go To Page does.
    */
   public final CmdUIReceiver.Checked RCV_CREATE_PAGE = new CmdUIReceiver.Checked() {
     public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
       {
         return gotoPage(item);
       }
     public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
       {
         return gotoPageUpdate(item);
       }
   };
   
   public final CmdUIReceiver.Checked RCV_SYNCH_PAGE = new CmdUIReceiver.Checked() {
     public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
       {
         return synchPage(item);
       }
     public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
       {
         return synchPageUpdate(item);
       }
   };

   public final CmdUIReceiver.Checked RCV_SYNCH_ALLPAGES = new CmdUIReceiver.Checked() {
     public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
       {
         return synchAllPages(item);
       }
     public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
       {
         return synchAllPagesUpdate(item);
       }
   };
   
   /**
    * Shared by the Struts and JSF refresh actions; which one was chosen makes no difference to
    * refreshDiagram.
    */
   public final CmdUIReceiver.Checked RCV_REFRESH_DIAGRAM = new CmdUIReceiver.Checked() {
     public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
       {
         return refreshDiagram(item);
       }
     public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
       {
         return refreshDiagramUpdate(item);
       }
   };
   
   /**
    * Passes true; RCV_HIDE_INCLUDED passes false to the same showIncluded method.
    */
   public final CmdUIReceiver.Checked RCV_SHOW_INCLUDED = new CmdUIReceiver.Checked() {
     public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
       {
         return showIncluded(item, true);
       }
     public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
       {
         return showIncludedUpdate(item);
       }
   };
   
   public final CmdUIReceiver.Checked RCV_HIDE_INCLUDED = new CmdUIReceiver.Checked() {
     public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
       {
         return showIncluded(item, false);
       }
     public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
       {
         return showIncludedUpdate(item);
       }
   };
   
   public final CmdUIReceiver.Checked RCV_CUSTOMIZE = new CmdUIReceiver.Checked() {
     public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
       {
         return customize(item);
       }
     public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item) 
       {
         return customizeUpdate(item);
       }
   };
   
   /**
    * One of only two receivers whose update method can return DISABLED; the other is
    * RCV_SET_AS_DEFAULT.
    */
   public final CmdUIReceiver.Checked RCV_GOTO_BEAN = new CmdUIReceiver.Checked() {
     public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
       {
         return gotoBean(item);
       }
     public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
       {
         return gotoBeanUpdate(item);
       }
   };

   public final CmdUIReceiver.Checked RCV_SET_AS_DEFAULT = new CmdUIReceiver.Checked() {
     public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
       {
         return setAsDefault(item);
       }
     public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
       {
         return setAsDefaultUpdate(item);
       }
   };
   
   
   
   /**
    * Must stay below every RCV_ field it lists. It has 12 entries in ACT_LIST's order, and
    * RCV_REFRESH_DIAGRAM appears twice, at 0-based positions 7 and 8. That lines it up with both
    * ACT_STRUTS_REFRESH_DIAGRAM and ACT_JSF_REFRESH_DIAGRAM.
    */
   public final CmdUIReceiver.Checked[] RCV_LIST = new CmdUIReceiver.Checked[] { 
    RCV_GOTO_CODE, 
    RCV_GOTO_PAGE,
    RCV_CREATE_PAGE,
    RCV_GOTO_BEAN, 
    RCV_SYNCH_PAGE,
    RCV_SYNCH_ALLPAGES,
    RCV_SET_AS_DEFAULT,
    RCV_REFRESH_DIAGRAM,
    RCV_REFRESH_DIAGRAM,
    RCV_SHOW_INCLUDED,
    RCV_HIDE_INCLUDED,
    RCV_CUSTOMIZE };
   

   /**
    * Acts only when the selected element implements GoToCode; otherwise nothing happens, yet
    * HANDLED is still returned, as in every execute method here.
    */
   private CmdUIReceiver.Result gotoCode(CmdUIItem item)
    {
        // A null element fails the instanceof test, so an empty selection does nothing.
        DiagramElement element = item.getElement();
        if (element instanceof GoToCode)
          {
            GoToCode action = (GoToCode)element;
            action.gotoCode();
          }
        
        return CmdUIReceiver.Result.HANDLED; 
    }
      

     /**
      * Always ENABLED, even when the element is not a GoToCode. In that case the item stays
      * enabled and choosing it does nothing.
      */
     private CmdUIReceiver.Result gotoCodeUpdate(CmdUIItem item)
       {
          return CmdUIReceiver.Result.ENABLED; 
       }
      
     
 /**
  * Acts only on Page elements; any other element, or none, is skipped but still reported as
  * HANDLED.
  */
 private CmdUIReceiver.Result gotoPage(CmdUIItem item)
    {
        DiagramElement element = item.getElement();
        if (element instanceof Page)
          {
            Page page = (Page)element;
            // The diagram view's parent frame is passed to Page.gotoPage, so the item must carry a
            // diagram view when the element is a Page.
            page.gotoPage(item.getDiagramView().getParentFrame());
          }
        
        return CmdUIReceiver.Result.HANDLED; 
    }
      

     private CmdUIReceiver.Result gotoPageUpdate(CmdUIItem item)
       {
          return CmdUIReceiver.Result.ENABLED; 
       }
     
     
     /**
      * Uses the same GoToCode test as gotoCode but calls gotoBean instead.
      */
     private CmdUIReceiver.Result gotoBean(CmdUIItem item)
    {
        DiagramElement element = item.getElement();
        if (element instanceof GoToCode)
          {
            GoToCode action = (GoToCode)element;
            action.gotoBean();
          }
        
        return CmdUIReceiver.Result.HANDLED; 
    }
      

     private CmdUIReceiver.Result gotoBeanUpdate(CmdUIItem item)
       {
         DiagramElement element = item.getElement();
         // A null element, or any element not implementing GoToCode, gives DISABLED; an element
         // implementing GoToCode gives ENABLED.
         return (element instanceof GoToCode) ? CmdUIReceiver.Result.ENABLED: CmdUIReceiver.Result.DISABLED;
       }
     
     
    /**
     * Synchs only the selected Page; synchAllPages below works on the whole diagram and ignores
     * the selection.
     */
    private CmdUIReceiver.Result synchPage(CmdUIItem item)
   {
       DiagramElement element = item.getElement();
       if (element instanceof Page)
         {
           Page page = (Page)element;
           page.synchPage();
         }
       
       return CmdUIReceiver.Result.HANDLED; 
   }
     

    /**
     * Stays enabled for any selection; synchPage itself skips elements that are not Pages.
     */
    private CmdUIReceiver.Result synchPageUpdate(CmdUIItem item)
      {
         return CmdUIReceiver.Result.ENABLED; 
      }
    
    
    private CmdUIReceiver.Result synchAllPages(CmdUIItem item)
  {
      ((PageFlowDiagram)item.getDiagram()).synchAllPages();  
      // Reached only if item.getDiagram() is a PageFlowDiagram; any other diagram type throws
      // ClassCastException before HANDLED is returned.
      return CmdUIReceiver.Result.HANDLED; 
  }
    

   private CmdUIReceiver.Result synchAllPagesUpdate(CmdUIItem item)
     {
         return CmdUIReceiver.Result.ENABLED; 
     }
 
    
   /**
    * Ignores the selected element and refreshes the whole diagram, under the same PageFlowDiagram
    * cast rule as synchAllPages.
    */
   private CmdUIReceiver.Result refreshDiagram(CmdUIItem item)
     {
       ((PageFlowDiagram)item.getDiagram()).refreshDiagram();
       return CmdUIReceiver.Result.HANDLED; 
     }

   
      private CmdUIReceiver.Result refreshDiagramUpdate(CmdUIItem item)
        {
          return CmdUIReceiver.Result.ENABLED; 
        }
    
      
      /**
       * Sets the diagram's show-included flag: true from RCV_SHOW_INCLUDED, false from
       * RCV_HIDE_INCLUDED.
       */
      private CmdUIReceiver.Result showIncluded(CmdUIItem item, boolean show)
      {
        ((PageFlowDiagram)item.getDiagram()).setShowIncluded(show);
        return CmdUIReceiver.Result.HANDLED; 
      }

      
         /**
          * Both show and hide stay enabled whatever the current setting is, so choosing the one
          * already in effect just sets the same value again.
          */
         private CmdUIReceiver.Result showIncludedUpdate(CmdUIItem item)
           {
              return CmdUIReceiver.Result.ENABLED; 
           }
      
      
  /**
   * Acts only when the selected element implements Customizer; other elements are skipped but
   * reported as HANDLED.
   */
  private CmdUIReceiver.Result customize(CmdUIItem item)
  {
      DiagramElement element = item.getElement();
      if (element instanceof Customizer)
        {
          Customizer action = (Customizer)element;
          action.customize();
        }
            
      return CmdUIReceiver.Result.HANDLED; 
  }
  

  /**
   * Always ENABLED; customize itself skips elements that are not Customizers.
   */
  private CmdUIReceiver.Result customizeUpdate(CmdUIItem item)
    {
        return CmdUIReceiver.Result.ENABLED; 
    }
    
  
  //Required for setting as Default (Start) node
  private CmdUIReceiver.Result setAsDefault(CmdUIItem item)
  {
    ((PageFlowDiagram)item.getDiagram()).setStartNode((BasePageFlowNode)item.getElement());
    // Reached only when the casts above succeed. The diagram must be a PageFlowDiagram and the
    // element a BasePageFlowNode or null; a null element casts without error and passes null to
    // setStartNode.
    return CmdUIReceiver.Result.HANDLED; 
  }
  

 private CmdUIReceiver.Result setAsDefaultUpdate(CmdUIItem item)
   {
     //Check if just one element is selected
     PageFlowDiagram diag = (PageFlowDiagram)item.getDiagram();
     // The item is disabled only when a diagram exists and holds more than one selection or none.
     // For example, two selected nodes make isSingleSelection false and return DISABLED, while one
     // selected node returns ENABLED.
     if(diag != null && (!diag.isSingleSelection()))
       {
         return CmdUIReceiver.Result.DISABLED;    
       }
       
      // A null diagram also falls through to ENABLED, since the null check guards only the
      // selection test.
      return CmdUIReceiver.Result.ENABLED; 
   }

} // end class
