package oracle.adfdt.controller.util;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import oracle.adfdt.controller.PageFlowConstants;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.Selection;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Attributes;
import oracle.ide.model.Dependable;
import oracle.ide.model.DependencyConfiguration;
import oracle.ide.model.Element;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TechnologyScope;
import oracle.ide.model.TextNode;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.DefaultNameGenerator;
import oracle.ide.net.NameGenerator;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.runner.Debugger;
import oracle.ide.util.Assert;
import oracle.ide.util.IdeUtil;
import oracle.ide.wizard.Wizard;
import oracle.ide.wizard.WizardManager;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.java.CacheSupport;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.library.Library;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.runner.RunConfiguration;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdeveloper.xml.j2ee.war.WelcomeFileList;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;
import oracle.jdevimpl.webapp.html.wizards.HtmlWizard;
import oracle.jdevimpl.webapp.jsp.taglibraries.jsf.JsfJspFusionWizard;
import oracle.jdevimpl.webapp.jsp.wizards.JspFusionWizard;
import oracle.jdevimpl.webapp.xsql.XsqlSourceNode;
import oracle.jdevimpl.wizard.xml.NewXML;

import org.w3c.dom.Node;

public class CommonUtils {
    /**
   * Show the exception in a exception dialog.
   * 
   * @param ex a non-null exception
   */
    public static final void showException(Exception ex) {

        // On the event thread the dialog is posted with invokeLater, so it opens after the current
        // event handling returns. Any other thread calls showExceptionDialog directly.
        if (SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), ex);
                }
            });
        } else {
            ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), ex);
        }

    }

    /**
   * Convenience method for updating the dirty_composite attribute on a node in
   * an xml file.
   * 
   * @param xmlNode the xml node whose attributes are to be updated
   * @param dirty a flag
   */
    public static void markCompositeDirty(XMLSourceNode xmlNode, boolean dirty) {
        Attributes attributes = xmlNode.getAttributes();
        // Returning when the flag already has the requested value means no attribute-changed
        // message fires for an unchanged state.
        if (dirty == attributes.isSet(ElementAttributes.DIRTY_COMPOSITE))
            return;

        // The copy is taken before the change so that the message carries the previous attributes.
        Attributes oldAttributes = attributes.duplicate();
        if (dirty) {
            attributes.set(ElementAttributes.DIRTY_COMPOSITE);
        } else {
            attributes.unset(ElementAttributes.DIRTY_COMPOSITE);
        }

        UpdateMessage.fireAttributeChanged(xmlNode, oldAttributes);
    }

    /**
   * Bring up the xml node customizer for the first selected node.
   * 
   * @param context the ide context that contains the xml view
   */
    public static void customize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Null ide context");
        }

        JDevXmlContext xmlContext =
            (JDevXmlContext)JDevXmlContext.getXmlContext(context);

        if (xmlContext == null) {
            return;
        }

        XmlModel xmlModel = xmlContext.getModel();
        if (xmlModel == null) {
            return;
        }

        // The read lock covers only the read of the selection. The finally block releases it on
        // the early return as well, and the action below runs after the lock is released.
        xmlModel.acquireReadLock();

        Node selected = null;
        try {
            Selection selection = xmlModel.getSelection();
            if (selection == null) {
                return;
            }

            selected = selection.getFirstSelectedNode();
        } finally {
            xmlModel.releaseReadLock();
        }

        if (selected != null) {
            Action action = xmlContext.getAction("customizeNode");
            if (action != null && action.isEnabled()) {
                // The event source is the selected DOM node, with the command string
                // "customizeNode".
                ActionEvent ae =
                    new ActionEvent(selected, ActionEvent.ACTION_PERFORMED,
                                    "customizeNode");
                action.actionPerformed(ae);
            }
        }
    }

    /**
   * Get the HTML root directory for the project.
   * 
   * @param project The project
   * @return A URL describing the HTML root directory
   */
    public static URL getHtmlRootDirectory(Project project) {
        return J2eeSettings.getInstance(project).getHtmlRootDirectory();
    }

    /**
   * Extract a relative URI from the childURL by clipping off the parent URL
   * and any preceeding directory path if the parent and the child have a
   * common base URL. If not, calculate a relative spec by appending the
   * necessary ".." segments.
   * 
   * @param parentURL the parent URL
   * @param childURL the child URL
   * 
   * @return a relative spec for use in .jsp files or for registration with a
   *         servlet.
   */
    public static String extractRelativeUri(URL parentURL, URL childURL) {
        if (URLFileSystem.isBaseURLFor(parentURL, childURL)) {
            String parent = URLFileSystem.getPath(parentURL);
            String child = URLFileSystem.getPath(childURL);

            if (child.length() > parent.length()) {
                // When the parent path ends with a separator, cutting at parent.length() - 1 keeps
                // that separator, so the result starts with "/". For example, parent
                // "/app/public_html/" (17 chars) and child "/app/public_html/a/b.jsp" give
                // substring(16) = "/a/b.jsp". A child path no longer than the parent falls through
                // to toRelativeSpec.
                return child.substring(parent.length() - 1);
            }
        }

        return URLFileSystem.toRelativeSpec(childURL, parentURL);

    }

    /**
   * Transform a string into a valid java class name. If the
   * <code>candidateName</code> is not valid java class name, this method
   * returns the string with invalid characters replaced by underscores.
   * 
   * @param candidateName The candidate name
   * @return A valid java class name. If the name contains invalid
   *         characters, the method attempts to replace them with underscores.
   */
    public static String toJavaClassName(String candidateName) {
        // Null or empty names fall back to "JavaClass".
        if (candidateName == null || candidateName.equals("")) {
            candidateName = "JavaClass";
        }

        String returnName = candidateName;

        if (!IdeUtil.isPackageIdentifier(returnName)) {
            returnName = toJavaIdentifier(returnName);
        }

        // If the converted name still fails the identifier check, the fixed fallback name is used.
        if (!IdeUtil.isPackageIdentifier(returnName)) {
            returnName = "JavaClass";
        }

        return returnName;
    }

    /**
   * Converts a string to a valid Java identifier by replacing invalid
   * characters with underscores.
   * 
   * @param aString A string for a Java identifier.
   * @return The string that contains only valid Java identifier characters.
   */
    public static String toJavaIdentifier(String aString) {
        // Null or empty input becomes "a", so charAt(0) below always has a character to read.
        if (aString == null || aString.equals("")) {
            aString = "a";
        }

        StringBuffer returnString = new StringBuffer();
        int charCount = 0;

        // A legal start character is kept and consumed. A part-only character, such as a digit,
        // gets a '_' in front but is not consumed, so the loop below appends it: "9lives" becomes
        // "_9lives". Any other character is not consumed either, and the loop turns it into '_':
        // "-x" becomes "_x".
        char c = aString.charAt(charCount);
        // The first character requires special treatment.
        if (Character.isJavaIdentifierStart(c)) {
            returnString.append(c);
            charCount++;
        } else if (Character.isJavaIdentifierPart(c)) { // prepend the
            // character
            // with a leading _
            returnString.append('_');
        }

        for (; charCount < aString.length(); ) {
            c = aString.charAt(charCount++);
            returnString.append(Character.isJavaIdentifierPart(c) ? c :
                                '_');
        }

        return returnString.toString();
    }

    /**
   * Sets the specified node as a runnable target of the project's run
   * configuration.
   * 
   * @param project The project
   * @param targetNode The target node
   */
    public static void setRunnableTarget(Project project,
                                         oracle.ide.model.Node targetNode) {
        if (targetNode != null) {
            setRunnableTarget(project, targetNode.getURL());
        }
    }

    /**
   * Sets the URL as a runnable target of the project's run configuration.
   * 
   * @param project The project
   * @param targetURL The target URL
   */
    public static void setRunnableTarget(Project project, URL targetURL) {
        if (project != null && targetURL != null) {
            RunConfiguration rc = RunConfiguration.getInstance(project);
            URL runURL = rc.getTargetURL();
            // The target is replaced and the project marked dirty only when the URL actually
            // differs.
            if (!URLFileSystem.equals(runURL, targetURL)) {
                rc.setTargetURL(targetURL);
                // mark the project as being dirty if the run url has been
                // changed.
                project.markDirty(true);
            }
        }
    }

    /**
   * Retrieve a web application object from the default web application node
   * in the project. If a web application node cannot be found in the project,
   * <code>null</code> is returned.
   * 
   * @see #getWebAppNode(Project)
   * 
   * @param project java.Project The project that should be searched
   * 
   * @return a webApp object (or null).
   */
    public static final WebApp getWebApp(Project project) {
        return getWebApp(getWebAppNode(project));
    }

    /**
   * Retrieve a web application object from the web application node. If the
   * reference to the web application node is null, <code>null</code> is
   * returned.
   * 
   * @see #getWebAppNode(Project)
   * 
   * @param webAppNode a valid web application node (or null)
   * 
   * @return a webApp object (or null).
   */
    public static final WebApp getWebApp(WebAppNode webAppNode) {
        if (webAppNode != null) {
            try {
                // An IOException while reading web.xml gives the same null as a missing node, so
                // callers cannot tell the two apart.
                return webAppNode.getWebApp();
            } catch (IOException ex) {
                return null;
            }
        }

        return null;
    }

    /**
   * Retrieve the web application node from the project. If the web application
   * node cannot be retrieved from the project, <code>null</code> is
   * returned.
   * 
   * @param project java.Project The project which is expected to contain a
   *            web.xml
   * 
   * @return a webAppNode for that project (or null).
   */
    public static final WebAppNode getWebAppNode(Project project) {
        if (project == null)
            return null;

        return WebAppNode.findInElement(project);
    }

    /**
   * Returns true if the specified String is not null and the specified String
   * is ! "".equals( value.trim() )
   * 
   * @param value The value to check if defined.
   */
    public static final boolean isDefined(String value) {
        // A whitespace-only string counts as undefined.
        if (value != null && value.trim().length() > 0)
            return true;
        return false;
    }

    /**
   * Get JavaClass from JavaManager.
   */
    public static JavaClass getJotClass(Project project, String classname) {
        // Blank class names return null without consulting the JavaManager.
        if (!isDefined(classname))
            return null;

        JavaManager manager = JavaManager.getJavaManager(project);
        if (manager != null)
            return manager.getClass(classname);
        else
            return null;
    }

    /**
   * Determine the page type from the file extension: 0 for HTML, 1 for JSP,
   * 3 for XSQL, 4 for XML and -1 if unknown.
   */
    public static int getPageType(String path) {
        // path must be non-null. The text after the last dot is uppercased and compared by prefix,
        // so ".htm" and ".html" give 0, and ".jsp" and ".jspx" give 1. No dot gives -1. A dot in a
        // directory name, as in "a.b/c", yields "B/C" and therefore -1.
        int dot = path.lastIndexOf(".");
        if (dot != -1) {
            String extPlus = path.substring(dot + 1).toUpperCase();
            if (extPlus.startsWith("HTM")) {
                return PageFlowConstants.PAGETYPE_HTML;
            } else if (extPlus.startsWith("JSP")) {
                return PageFlowConstants.PAGETYPE_JSP;
            } else if (extPlus.startsWith("XSQL")) {
                return PageFlowConstants.PAGETYPE_XSQL;
            } else if (extPlus.startsWith("XML")) {
                return PageFlowConstants.PAGETYPE_XML;
            }
        }

        return -1;
    }

    /**
   * @param xmlSourceNode The node in which the Admin Bean should be added. May
   *          be null. This allows the bean to be added to a faces-config in
   *          the case of the JSF UIX XML View JSP Page wizard.
   * @param context This may be null.
   * @param defaultURL The required source URL for the new xml file.
   * @param pageType The type of page to create: 0 (HTML), 1 (JSP), 2 (JSF)
   *          or 4 (XML).
   * @param hideHtmlForUnknownType Currently unused.
   * @return the URL of the created page, or null if nothing was created.
   */
    public static final String invokePageWizard(XMLSourceNode xmlSourceNode,
                                                Context context,
                                                String defaultURL,
                                                int pageType,
                                                boolean hideHtmlForUnknownType) {
        Wizard wizard = null;
        String[] params = null;
        boolean changeable = false;
        String urlString = defaultURL;

        // Codes 0, 1 and 4 match getPageType. Code 2 (JSF) is never returned by getPageType. Code
        // 3 (XSQL) and any other value go to the default branch.
        switch (pageType) {
        case PageFlowConstants.PAGETYPE_HTML:
            wizard = new HtmlWizard();
            params = getNewDefaultURLInvokeParams(urlString);
            changeable = true;
            break;
        case PageFlowConstants.PAGETYPE_JSP:
            wizard = new JspFusionWizard();
            params = getNewDefaultURLInvokeParams(urlString);
            changeable = true;
            break;
        case PageFlowConstants.PAGETYPE_JSF:
            // A node of any other type aborts with null. A null node opens the JSF wizard without
            // a faces config.
            if (xmlSourceNode != null &&
                ! (xmlSourceNode instanceof FacesConfigNode)) {
                return null;
            }

            FacesConfig facesConfig = null;

            if (xmlSourceNode != null) {
                // context is dereferenced here, so it must be non-null whenever a FacesConfigNode
                // is passed.
                facesConfig =
                        ((FacesConfigNode)xmlSourceNode).getFacesConfig(context.getProject());
                // If the project has no faces config, no wizard is shown and null is returned.
                if (facesConfig == null) {
                    return null;
                }
                wizard = new JsfJspFusionWizard(facesConfig);
            } else {
                wizard = new JsfJspFusionWizard();
            }

            // The source node for the wizard is not known and therefore, pass
            // in the "DEFAULT_URL_INVOKE_PARAM_KEY" key so that the wizard
            // can determine what the suggested source node will be.
            params = getNewDefaultURLInvokeParams(urlString);

            changeable = true;
            break;
        case PageFlowConstants.PAGETYPE_XML:
            wizard = new NewXML();
            // The XML wizard gets no parameters and changeable stays false, so a successful run
            // returns defaultURL unchanged.
            params = new String[0];
            break;
        default:
            // An unknown type logs a stack trace and leaves wizard null. That sends it to the
            // branch below, which finds or creates the node at the URL directly.
            Assert.printStackTrace(true, "Attempt to invoke wizard with unknown page type: " + pageType);
            wizard = null;
        }

        boolean created = false;
        if (wizard != null) {
            WizardManager wizMgr = WizardManager.getInstance();
            created = wizMgr.invokeWizard(wizard, context, params, null);
        } else {
            // No wizard, so find or create the node directly.
            URL url = URLFactory.newURL(urlString);
            TextNode node = null;
            try {
                node = (TextNode)NodeFactory.findOrCreate(url);
                created = (node != null);
            } catch (InstantiationException ie) {
                return null;
            } catch (IllegalAccessException iae) {
                return null;
            }
        }

        if (created) {
            // Index 1 is the value slot of the key/value pair built by
            // getNewDefaultURLInvokeParams, which is empty for a null or empty URL.
            if (changeable && params.length > 1)
                urlString = params[1];
        } else {
            urlString = null;
        }

        return urlString;
    }

    /**
   * 
   * @param defaultURL The default URL
   * 
   * @return An array of String objects containing the following key/value
   *         pairs: AbstractWebAppFileWizard.DEFAULT_URL_INVOKE_PARAM_KEY,
   *         defaultURL.toString()
   * 
   * If the passed in default URL is null or empty, a String[] of size 0 is
   * returned.
   */
    private static String[] getNewDefaultURLInvokeParams(String defaultURL) {
        // Null or empty input yields the shared empty array. Otherwise the result is the key
        // followed by the URL string as rebuilt by URLFactory.newURL.
        return ((defaultURL == null || "".equals(defaultURL) ?
                 sEmptyStringArray :
                 new String[] { "AbstractWebAppFileWizard.DEFAULT_URL_INVOKE_PARAM_KEY",
                                URLFactory.newURL(defaultURL).toString() }));
    }

    /**
   * Open the specified node for editing.
   * 
   * @param project java.Project That project to which the node belongs
   * @param node java.oracle.ide.model.Node The node to be edited
   */
    public static final void showEditor(Project project,
                                        oracle.ide.model.Node node) {
        Editor currEditor = getCurrentEditor();

        // Nothing opens unless there is a current editor. That editor becomes the view of the new
        // context.
        if (project != null && node != null && currEditor != null) {
            Context cntx = Context.newIdeContext();
            cntx.setView(currEditor);
            cntx.setProject(project);
            cntx.setNode(node);
            cntx.setElement(node);
            cntx.setWorkspace(Ide.getActiveWorkspace());
            cntx.setSelection(new Element[] { node });

            Editor editor =
                EditorManager.getEditorManager().openDefaultEditorInFrame(cntx);
            editor.activate();
            editor.show();
        }
    }

    /**
   * Create a name generator for the technology scope. If the UIX technology
   * is active the ".uix" extension is used, else ".jsp".
   * 
   * @param scope the technology scope
   * @param initName the initial name
   * @return the name generator
   */
    public static final NameGenerator createNameGenerator(TechnologyScope scope,
                                                          String initName) {
        // "jsp" is the default. The only time this is "uix" is when the
        // UIX Technology is active
        if (isUixTechnologyActive(scope)) {
            return new DefaultNameGenerator(initName, ".uix");
        } else {
            return new DefaultNameGenerator(initName, ".jsp");
        }

    }

    public static final boolean isUixTechnologyActive(TechnologyScope scope) {
        String[] keys = scope.getTechnologyKeys();

        // binarySearch needs a sorted array. The sort is done in place on the array returned by
        // getTechnologyKeys.
        Arrays.sort(keys);

        // UIX counts as active only when "UIX" is present and "JSP" is absent.
        return Arrays.binarySearch(keys, "UIX") >= 0 &&
               Arrays.binarySearch(keys, "JSP") < 0;
    }

    public static String derivePagePath(TechnologyScope scope, String path) {

        String queryString = "";
        if (path != null) {
            String defaultExt = ".jsp";

            if (isUixTechnologyActive(scope)) {
                defaultExt = ".uix";
            }

            // Replace spaces with underscores so that the JSP/UIX works
            // from a server's perspective. Otherwise the URL might
            // have to be encoded and this looks rather un-appealing.
            // Any GET paramaters should not be changed.
            path = path.trim().replace(' ', '_');

            // The query, including its '?', is set aside so the extension check sees only the path
            // part. For example, "my page?x=1" becomes "my_page.jsp?x=1".
            if (path.indexOf('?') != -1) {
                queryString = path.substring(path.indexOf('?'), path.length());
                path = path.substring(0, path.indexOf('?'));
            }

            if (! sExtension.matcher(path).matches()) {
                path = path + defaultExt;
            }
        }

        return path + queryString;
    }

    public static String[] getPathComponents(String path) {
        String[] strings = new String[] { path, null };

        // Search for query params if any
        if (path.indexOf('?') != -1) {
            // The query part keeps its '?'. "p.jsp?a=1" gives {"p.jsp", "?a=1"}. Without a '?',
            // index 1 stays null. path must be non-null.
            strings[1] = path.substring(path.indexOf('?'), path.length());
            strings[0] = path.substring(0, path.indexOf('?'));
        }

        return strings;
    }

    /**
   * Finds the java source node for the specified class name
   * 
   * @param project java.Project The project that may contain the specified
   *            class name
   * @param clazz java.lang.String The fully package qualified name of the
   *            java class.
   * 
   * @return java.Node The found node or null if it could not be located.
   */
    public static oracle.ide.model.Node getJavaSourceNode(Project project,
                                                          String clazz) {
        URL url = findSymbol(project, clazz);

        if (url != null) {
            try {
                // Any failure to resolve the node is ignored and null is returned.
                return NodeFactory.findOrCreate(url);
            } catch (Exception ex) {

            }
        }

        return null;
    }

    public static oracle.ide.model.Node getClassNode(Project project,
                                                     String clazz,
                                                     boolean create) {

        // A dotted name maps to a source-relative file, e.g. "a.b.C" becomes "a/b/C.java". It is
        // resolved against each project source root in order.
        String source = clazz.replace('.', '/') + ".java";

        oracle.ide.model.Node node = null;
        URL[] entries =
            PathsConfiguration.getInstance(project).getProjectSourcePath().getEntries();

        for (int i = 0; i < entries.length; i++) {
            URL entry = URLFactory.newURL(entries[i], source);

            try {
                if (create) {
                    node = NodeFactory.findOrCreate(entry);
                } else {
                    node = NodeFactory.find(entry);
                }
            } catch (Exception ex) {
                return null;
            }

            if (node != null) {
                // The first source root that yields a node wins.
                break;
            }
        }

        if (node != null) {
            return node;
        }

        Iterator deps =
            DependencyConfiguration.getInstance(project).getDependencies();
        while (deps.hasNext()) {
            Dependable dep = (Dependable)deps.next();

            // The fallback only considers dependencies that are libraries whose source is another
            // project.
            if (dep instanceof Library) {
                Element sourceElement = dep.getSource();

                if (sourceElement instanceof Project && sourceElement !=
                    project) {
                    // The first such project's result is returned, even when it is null. Remaining
                    // dependencies are not searched.
                    return getClassNode((Project)sourceElement, clazz, create);
                }
            }
        }

        return node;
    }

    /**
   * Initialize the new node added to a project. This will call the
   * writeDefaultXsqlTags or writeDefaultTags method to insert some
   * boilerplate code in the node.
   */
    public static final void initializeNode(TextNode node) {
        if (node instanceof XsqlSourceNode) {
            // XSQL nodes get the XSQL page skeleton. Every other node goes through
            // writeDefaultTags, which only writes content for JSP nodes.
            writeDefaultXsqlTags(node, IdeUtil.getIdeIanaEncoding());
        } else {
            writeDefaultTags(node, IdeUtil.getIdeIanaEncoding());
        }
    }

    /**
   * Insert default tags into the file.
   */
    public static final void writeDefaultTags(TextNode node,
                                              String ianaCharSet) {
        // The extension is taken from the full URL string and keeps its dot, e.g. ".../page.jspx"
        // gives ".jspx". A URL with no dot returns without touching the buffer.
        String ext = node.getURL().toString();
        int extIndex = ext.lastIndexOf('.');
        if (extIndex == -1) {
            return;
        }
        ext = ext.substring(extIndex);

        StringBuffer output = new StringBuffer(512);

        // For nodes that are not JSP, output stays empty, and an empty string is still inserted.
        if (node instanceof JspSourceNode) {
            // {0} is the charset and {1} the title. MessageFormat treats single quotes and braces
            // as syntax, so the patterns below must not contain them as literal text unless they
            // are escaped.
            String[] vars = new String[] { ianaCharSet, "untitled" };

            if (".JSPX".equalsIgnoreCase(ext)) {
                String text =
                    MessageFormat.format("<?xml version=\"1.0\" encoding=\"{0}\" ?>\n",
                                         vars);

                output.append(text);

                String text2 =
                    MessageFormat.format(" <jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.0\">\n" +
                                         "    <jsp:output omit-xml-declaration=\"true\" doctype-root-element=\"HTML\"\n" +
                                         "                doctype-system=\"http://www.w3.org/TR/html4/loose.dtd\"\n" +
                                         "                doctype-public=\"-//W3C//DTD HTML 4.01 Transitional//EN\"/>\n" +
                                         "    <jsp:directive.page contentType=\"text/html;charset={0}\"/>\n",
                                         vars);

                output.append(text2);

                String text3 =
                    MessageFormat.format("    <html>\n" + "      <head>\n" +
                                         "        <meta http-equiv=\"Content-Type\"\n" +
                                         "              content=\"text/html; charset={0}\"/>\n" +
                                         "        <title>{1}</title>\n" +
                                         "      </head>\n" +
                                         "      <body></body>\n" +
                                         "    </html>\n</jsp:root>\n", vars);
                output.append(text3);
            } else {
                // output the jsp page header
                String text =
                    MessageFormat.format("<%@ page contentType=\"text/html;charset={0}\"%>",
                                         new String[] { ianaCharSet });
                output.append(text).append("\n");
                output.append("<html>\n");
                output.append("<head>\n");
                text =
                        MessageFormat.format("<meta http-equiv=\"Content-Type\" content=\"text/html; charset={0}\">",
                                             new String[] { ianaCharSet });
                output.append(text).append("\n");
                output.append("<title>");
                output.append("untitled");
                output.append("</title>\n");
                output.append("</head>\n");
                output.append("<body>\n");
                output.append("</body>\n");
                output.append("</html>\n");
            }
        }

        TextBuffer textBuffer = null;
        try {
            textBuffer = node.acquireTextBuffer();

            String outputString = output.toString();
            char[] outputChars = outputString.toCharArray();
            // Insertion at offset 0 places the template ahead of any existing content.
            textBuffer.insert(0, outputChars);
        } finally {
            // The buffer is released only if acquireTextBuffer returned one.
            if (textBuffer != null) {
                node.releaseTextBuffer();
            }
        }
    }

    protected static void writeDefaultXsqlTags(TextNode node,
                                               String ianaCharsetName) {
        StringBuffer output = new StringBuffer(512);
        // A null charset produces a declaration without an encoding attribute.
        if (ianaCharsetName == null) {
            output.append("<?xml version=\"1.0\" ?>\n");
        } else {
            output.append("<?xml version=\"1.0\" encoding='" +
                          ianaCharsetName + "'?>\n");
        }
        output.append("<!--\n");
        output.append("| Uncomment the following processing instruction and replace\n");
        output.append("| the stylesheet name to transform output of your XSQL Page using XSLT\n");
        output.append("<?xml-stylesheet type=\"text/xsl\" href=\"YourStylesheet.xsl\" ?>\n");
        output.append("-->\n");
        output.append("<page xmlns:xsql=\"urn:oracle-xsql\">\n");
        output.append("\n");
        output.append("</page>\n");

        TextBuffer textBuffer = null;
        try {
            textBuffer = node.acquireTextBuffer();

            String outputString = output.toString();
            char[] outputChars = outputString.toCharArray();
            textBuffer.insert(0, outputChars);
        } finally {
            if (textBuffer != null) {
                node.releaseTextBuffer();
            }
        }
    }

    /**
   * If clearAndSet is true, clear the welcome file list in web app, and add
   * new welcome file, if welcomePath isn't empty
   * 
   * @param webAppNode
   * @param welcomePath
   */
    public static void setWelcomeFile(WebAppNode webAppNode,
                                      String welcomePath, boolean clearAndSet) {
        if (webAppNode == null) {
            throw new IllegalArgumentException();
        }

        WebApp webApp = null;
        try {
            // An unreadable web.xml leaves webApp null, so nothing is changed or committed.
            webApp = webAppNode.getWebApp();
        } catch (IOException ex) {
        }

        if (webApp != null) {
            WelcomeFileList welcomeFileList = webApp.getWelcomeFileList();
            if (welcomeFileList == null) {
                // Add a new <welcome-file-list>
                welcomeFileList = webApp.createWelcomeFileList();
            }
            if (welcomeFileList != null) {
                ElementList welcomeFiles = welcomeFileList.getWelcomeFiles();

                // Set the welcome file
                if (welcomePath != null && ! "".equals(welcomePath)) {
                    // The first existing entry counts as a match with or without a leading "/" and
                    // ignoring case, so "index.jsp" matches a welcomePath of "/index.jsp". A match
                    // leaves the list untouched, even when clearAndSet is true. An empty list gets
                    // the path through addWelcomeFile instead.
                    if (welcomeFiles.size() > 0 &&
                        ! ("/" + welcomeFiles.get(0)).equalsIgnoreCase(welcomePath) &&
                        ! ((String)welcomeFiles.get(0)).equalsIgnoreCase(welcomePath)) {
                        if (clearAndSet) {
                            welcomeFiles.clear();
                        }
                        // The path is inserted at index 0 so it becomes the first welcome file.
                        // Without clearAndSet, the older entries stay behind it.
                        welcomeFiles.add(0, welcomePath);
                    } else if (welcomeFiles.isEmpty()) {
                        // There is no welcome file for now.  Add it in.
                        webApp.addWelcomeFile(welcomePath);
                    }
                }

            }

            try {
                // Commit runs whenever web.xml was read, whether or not the list changed. A failed
                // commit is ignored.
                webAppNode.commit();
            } catch (Exception ex) {
            }

        }
    }

    public static void addRunAndDebugToContextMenu(ContextMenu popup,
                                                   Context context) {
        Debugger debugger = Debugger.getDebugger();
        // With no debugger available, the menu is left unchanged.
        if (debugger != null) {
            RunDocument fakeDocument = new RunDocument(context);
            Context fakeContext = new Context(context);
            fakeContext.setNode(fakeDocument);
            // The debugger sees the RunDocument as both the context node and its only selection.
            fakeContext.setSelection(new Element[] { fakeDocument });
            debugger.addRunAndDebugToContextMenu(popup, fakeContext);
        }
    }

    /**
   * Find a symbol in the project.
   */
    private static URL findSymbol(Project project, String symbol) {
        // Names without a '.' and a null project skip the lookup and return null. symbol itself
        // must be non-null.
        boolean isQualified = symbol.indexOf('.') != -1;

        if (isQualified && project != null) {
            JavaManager javaManager = JavaManager.getJavaManager(project);
            CacheSupport cacheSupport = javaManager.getCacheSupport();
            // beginCacheUse is paired with endCacheUse in the finally block, so every return path
            // ends the cache use.
            cacheSupport.beginCacheUse();
            try {
                // A source class is preferred. The compiled class's URL is only the fallback.
                SourceClass sourceClass =
                    javaManager.getSourceClass(symbol);

                if (sourceClass != null) {
                    return sourceClass.getURL();
                }

                JavaClass javaClass = javaManager.getClass(symbol);

                if (javaClass == null) {
                    return null;
                }

                return javaClass.getURL();
            } finally {
                cacheSupport.endCacheUse();
            }
        }

        return null;
    }

    public static final Editor getCurrentEditor() {
        Editor editor = null;
        if (SwingUtilities.isEventDispatchThread()) {
            editor = EditorManager.getEditorManager().getCurrentEditor();
        } else {
            Object lock = new Object();
            synchronized (lock) {
                editor = EditorManager.getEditorManager().getCurrentEditor();
            }
        }
        return editor;
    }

    /**
     * The whole path must end with a dot followed by three or four ASCII letters. "b.html" and
     * "b.jsp" match. "b.js" and "b.x1" do not, so derivePagePath appends the default extension:
     * "b.js" becomes "b.js.jsp".
     */
    private static Pattern sExtension = Pattern.compile(".*\\.[A-Za-z][A-Za-z][A-Za-z][A-Za-z]?");
    
    /**
     * This single zero-length array is shared by every caller. Being empty, it has no elements
     * that could be changed.
     */
    protected static String[] sEmptyStringArray = new String[0];
}
