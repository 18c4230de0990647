package oracle.adfdt.controller.diagram;

import java.awt.Cursor;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JRootPane;

import oracle.adfdt.controller.PageFlowConstants;
import oracle.adfdt.controller.diagram.shape.Page;
import oracle.adfdt.controller.util.CommonUtils;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bm.commonIde.IDEModelerProjectContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.config.ClientSetting;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.EditorsOptions;
import oracle.ide.editor.RecentFile;
import oracle.ide.model.DeployableTextNode;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.TechnologyScopeConfiguration;
import oracle.ide.net.NameGenerator;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.view.View;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.runner.Browseable;
import oracle.jdevimpl.webapp.jsp.JspFragmentSourceNode;

/**
 * Utility class.
 *
 */
public abstract class DiagramUtils
{
  /**
   * Check if the given data flavor can be added to the page flow diagram.
   */
  public static boolean canBeDroppedOnDiagram(Object data)
  {
    // Null is never droppable.
    if (data == null)
      return false;

    // Page can be converted into a shape in the diagram.
    return (data instanceof DeployableTextNode  && 
           !(data instanceof JspFragmentSourceNode) && 
            (data instanceof Browseable));
  }

  /**
   * Returns true only when an editor was actually opened. The finally block restores the original
   * cursor even if opening throws.
   */
  public static boolean openDiagram(XMLSourceNode sourceNode)
  {
    boolean returnValue = false;
    
    // Switch cursors and try to open the page flow diagram editor.
    JRootPane rootPane  = Ide.getMainWindow().getRootPane();
    Cursor    oldCursor = rootPane.getCursor();
    
    // The wait cursor stays up while the editor opens. The previous cursor was saved just above so
    // it can be put back.
    rootPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // Make sure the cursor is reset even if editor fails to open.
    try
    {
      Editor editor = 
        EditorManager.getEditorManager().openDefaultEditorInFrame(Context.newIdeContext(sourceNode));
        
      // Check if the page was opened successfully.
      if (editor != null)
      {
        EditorManager.getEditorManager().setExplicit(editor, true);
        
        // Switch back to the old cursor.
        rootPane.setCursor(oldCursor);              
        
        returnValue = true;          
      }
    } 
    finally
    {
      // Reset the cursor so the user can work in the main window.
      rootPane.setCursor(oldCursor);
    }
    
    return returnValue;
  } 
 
  /**
   * Returns the base diagram path from the setting
   */
  public static final URL getBaseDiagramPath(Project proj)
  {
    // Only the first entry of the modelers path is used; any others are ignored.
    return IDEModelerProjectContext.getSettings(proj).getModelersPath().getEntries()[0];
  } 
  
  /**
   * Check if the current editor is the XML diagram
   */
  public static boolean isXMLEditorActive(Context context)
  {
    View view = Ide.getMainWindow().getLastActiveView();
    Editor editor = null;
    Node doc = context.getNode();

    if (view != null && view instanceof Editor)
    {
      editor = (Editor)view;

      // The node is compared by identity. The result is true only when the last active view is a
      // code editor on this same XML node and its focused pane is visible.
      if (doc == editor.getContext().getNode() && 
          doc instanceof XMLSourceNode && 
          editor instanceof CodeEditor)
      {
        CodeEditor codeEditor = (CodeEditor)editor;
        
        if (codeEditor.getFocusedEditorPane().isShowing())
          return true;
      }
    }

    return false;
  }
 
  /**
   * Get the recent editor used when opening this node.
   * 
   * @returns null means there is no recent editor information for this node,
   *          otherwise the name of the recent editor is returned.
   */
  protected static String getRecentEditor(Node node)
  {
    // Scans the recent files in list order and returns the editor class of the first entry whose
    // URL equals this node's URL.
    URL thisUrl = node.getURL();
    ClientSetting settings = ClientSetting.findOrCreate("oracle.ide");
    EditorsOptions editorsOptions = (EditorsOptions) settings.getData("editors-options");
    
    // Null when no editor options are stored, and also when the node is not in the list.
    if (editorsOptions == null)
    {
      return null;
    }
    
    ArrayList lruFiles = editorsOptions.getLruFiles();
    
    for (int i = 0; i < lruFiles.size(); i++)
    {
      RecentFile recentFile = (RecentFile) lruFiles.get(i);
      URL thatURL = recentFile.getNodeURL();
      
      if (thisUrl.equals(thatURL)) 
      {
        return recentFile.getEditor();
      }
    }
    
    return null;
  }
  
  /**
   * Check if a page flow editor is already open for the given source node.
   */
  protected static boolean isPageFlowEditorOpen(XMLSourceNode sourceNode)
  {
    // Source nodes are compared with ==, so an editor on an equal but distinct node does not
    // count.
    List editors = EditorManager.getEditorManager().getAllEditors();

    for (Iterator iter = editors.iterator(); iter.hasNext(); )
    {
      Editor currEditor = (Editor) iter.next();
      
      if ((currEditor instanceof PageFlowEditor) && 
          ((PageFlowEditor)currEditor).getSourceNode() == sourceNode)
      {
        return true;
      }
    }

    return false;
  }
  
  /**
   * Returns the default page path considering a new page to be added. 
   * It takes care of checking that the same name does not exist before. 
   * Returns null if no diagram is given.
   */
  public static String getDefaultPagePath(PageFlowDiagram diagram, Class pageClass)
  {
    String defaultPath = null;
    URL    url = null; 
    NameGenerator nameGen = null;
    Project proj = null;
    
    if (diagram != null)
    {
      proj = diagram.getApplicationContext().getProject();
      
      // Get the directory where the page ought to be placed
      URL htmlRoot = 
        J2eeSettings.getInstance(proj).getHtmlRootDirectory();
      
      // The HTML root is created if it is missing, before any name is generated under it.
      if (!URLFileSystem.exists(htmlRoot))
      {
        URLFileSystem.mkdirs(htmlRoot);
      }
       
      nameGen = 
        CommonUtils.createNameGenerator(TechnologyScopeConfiguration.getInstance(proj).getTechnologyScope(), 
                                     "untitled");
  
      // The URL is unique on disk, but a diagram page may name a file that does not exist yet. The
      // loop below also rejects names that match such a page.
      url = URLFactory.newUniqueURL(htmlRoot, nameGen);
  
      // We need to check that the unique URL that will  
      // be associated with this name is not associated
      // with the URL of any page represented in the diagram.
  
      boolean tryAgain = true;
  
      while (tryAgain)
      {
        tryAgain = false;
        String urlFile = url.getFile();
        
        if (diagram != null)
        {
          Iterator iter = diagram.getContents().shapes(pageClass);
          
          while (iter.hasNext())
          {
            Page page = (Page) iter.next();
            // This is a suffix match. For example, a URL file ending in
            // "/public_html/untitled1.jsp" clashes with a page path "/untitled1.jsp".
            if (urlFile.endsWith(page.getPagePath()))
            {
              tryAgain = true;
  
              do
              {
                // Draws names until one is unbound on disk. The break then restarts the scan over
                // all pages, so the loop ends only after a full pass finds no clash.
                url = URLFactory.newURL(htmlRoot, nameGen.nextName());
              } 
              while (URLFileSystem.isBound(url));
  
              break;
            }
          }
        }
      }
                
      defaultPath = URLFileSystem.getFileName(url);  
    }
    // The result is "/" plus the path derived from the file name. It is null when no diagram is
    // given.
    return (((proj != null) && (defaultPath != null))?"/" + CommonUtils.derivePagePath(TechnologyScopeConfiguration.getInstance(proj).getTechnologyScope(), defaultPath):null); 
  }
  
  /**
   * Unbakes the linkId to get the parent and child page id.
   */
   public static String[] unbakeLinkId(String linkId)
   {
    // split takes a regex, but the separator has no metacharacters, so it splits literally.
    // Trailing empty parts are dropped.
    return linkId.split(PageFlowConstants.PAGELINK_ID_TOKEN_SEPARATOR);
   } 
  
 /**
  * Returns the localized name for a known shape type, and null for an undefined or unrecognized
  * one.
  */
 public static String getPresentationName(String shapeType)
 {
  if (!CommonUtils.isDefined(shapeType))
    return null;
    
  String presentationName = null;  
  
  if (PageFlowConstants.PLAINPAGE_SHAPE.equals(shapeType))
    presentationName = PageFlowArb.getString(PageFlowArb.PLAINPAGE_SHAPE);
  else  if (PageFlowConstants.PAGELINK_SHAPE.equals(shapeType))
    presentationName = PageFlowArb.getString(PageFlowArb.PAGELINK_SHAPE);
  
  return presentationName;
 }
}
