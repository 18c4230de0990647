/*
 * Preference panel for page flow diagram display: page borders, grid display and grid snapping,
 * grid spacing, the number of list entries shown, maximum width, layout style and paper
 * orientation. The constructor runs a fixed sequence. createComponents builds and names the
 * widgets and binds each one to a preference key through a namespace transfer. layoutComponents
 * places them in rows, and the builder then adds them to the panel. localizeComponentsMethod loads
 * their text from the bundle the subclass names, and last the spin box ranges are set. Subclasses
 * supply only the panel name and the bundle name. The nested PanelContentHandler passes the same
 * eight keys to the generic handler, so the two key lists must stay in step.
 */
package oracle.adfdt.controller.diagram.registry;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import oracle.bali.ewt.spinBox.NumericSpinBox;
import oracle.bm.diagrammer.ui.GenericPanelContentHandler;
import oracle.bm.diagrammer.ui.shape.BasePanel;
import oracle.bm.diagrammer.ui.shape.ComboIndexNamespaceTransfer;
import oracle.bm.diagrammer.ui.shape.NumericSpinBoxNamespaceTransfer;
import oracle.bm.diagrammer.ui.shape.ToggleNamespaceTransfer;
import oracle.bm.util.ResourcePicker;
import oracle.bm.util.ui.TriStateCheckBox;
import oracle.ide.util.Namespace;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.util.BundleLoader;

/**
 * Base type for panel content panels
 * 
 */
public abstract class PageFlowOptionsPanel extends BasePanel {
 
    /**
     * The three tri-state check boxes are bound to the boolean keys showGrid, enableGrid and
     * showPageBreaks.
     */
    private TriStateCheckBox m_ShowGrid;
    private TriStateCheckBox m_EnableGrid;
    private JLabel           m_GridSizeLabel;
    /**
     * Bound to gridSpacing; the constructor limits it to 1 through 100.
     */
    private NumericSpinBox   m_GridSize;
    private TriStateCheckBox m_ShowPageBorders;
    private JLabel           m_MaxEntriesShownInListLabel;
    /**
     * Bound to maxEntriesShownInList; limited to 2 through 100.
     */
    private NumericSpinBox   m_MaxEntriesShownInList;
    private JLabel           m_MaxWidthLabel;
    /**
     * Bound to maxWidth; limited to 50 through 1000.
     */
    private NumericSpinBox   m_MaxWidth;
    private JLabel           m_LayoutStyleLabel;
    /**
     * The two combo boxes are created without items here and are bound to layoutStyle and
     * paperOrientation.
     */
    private JComboBox        m_LayoutStyle;
    private JLabel           m_OrientationLabel;
    private JComboBox        m_Orientation;

    /**
     * The steps run in a fixed order: components must exist before they are laid out, and they
     * must be in the panel before localization and range setup touch them.
     */
    public PageFlowOptionsPanel() {
        // getPanelName and getPrefResourceBundleName are called during superclass construction,
        // before a subclass's field initializers run, so implementations should return constants.
        setName(getPanelName());
        createComponents();
        // Lay out the components with a column layout builder
        LayoutBuilder builder = new LayoutBuilder();
        // final component used to set the insets on any given component
        final int insetSize = 2;
        // Each component gets the same 2-pixel inset on all four sides.
        Insets i = new Insets(insetSize, insetSize, insetSize, insetSize);
        layoutComponents(builder, i);
        // Add vertical filler for the vertical padding
        builder.addVFiller();
        builder.nl();
        builder.addToPanel(this);
        // Throws IllegalStateException if the bundle cannot be loaded, so a bad bundle name stops
        // construction here.
        localizeComponentsMethod();
        // Ranges are applied after layout and localization. For example, grid spacing accepts 1 to
        // 100 and maximum width accepts 50 to 1000.
        m_GridSize.setMaximum(100);
        m_GridSize.setMinimum(1);
        m_GridSize.setEnabled(true);
        m_GridSizeLabel.setEnabled(true);
        m_MaxEntriesShownInList.setMaximum(100);
        m_MaxEntriesShownInList.setMinimum(2);
        m_MaxEntriesShownInList.setEnabled(true);
        m_MaxWidth.setMaximum(1000);
        m_MaxWidth.setMinimum(50);
        m_MaxWidth.setEnabled(true);
        m_MaxWidthLabel.setEnabled(true);
    }

    protected abstract String getPrefResourceBundleName();
    
    protected abstract String getPanelName();
    
    /**
     * Each widget gets a name and, where it has a caption, a label. Each is then bound to a
     * preference key. Some keys differ from the field names: m_ShowPageBorders is stored under
     * showPageBreaks, m_GridSize under gridSpacing, and m_Orientation under paperOrientation.
     */
    protected void createComponents() {
        m_ShowPageBorders = new TriStateCheckBox();
        m_ShowPageBorders.setName("ShowPageBorders");
        
        m_ShowGrid = new TriStateCheckBox();
        m_ShowGrid.setName("ShowGrid");
        
        m_EnableGrid = new TriStateCheckBox();
        m_EnableGrid.setName("EnableGrid");
        
        m_GridSizeLabel = new JLabel();
        m_GridSizeLabel.setName("GridSizeLabel");
        m_GridSize = new NumericSpinBox();
        m_GridSize.setName("GridSize");
    
        m_MaxEntriesShownInListLabel= new JLabel();
        m_MaxEntriesShownInListLabel.setName("MaxEntriesShownInListLabel");
        m_MaxEntriesShownInList = new NumericSpinBox();
        m_MaxEntriesShownInList.setName("MaxEntriesShownInList");
        
        
        m_MaxWidthLabel = new JLabel();
        m_MaxWidthLabel.setName("MaxWidthLabel");
        m_MaxWidth= new NumericSpinBox();
        m_MaxWidth.setName("MaxWidth");

        m_LayoutStyleLabel = new JLabel();
        m_LayoutStyleLabel.setName("LayoutStyleLabel");
        m_LayoutStyle = new JComboBox();
        m_LayoutStyle.setName("LayoutStyle");
        
        m_OrientationLabel = new JLabel();
        m_OrientationLabel.setName("OrientationLabel");
        m_Orientation = new JComboBox();
        m_Orientation.setName("Orientation");
        
        // In Swing, setLabelFor links each caption to its field, so the label's mnemonic and
        // accessibility information point at that field.
        m_GridSizeLabel.setLabelFor(m_GridSize);
        m_MaxEntriesShownInListLabel.setLabelFor(m_MaxEntriesShownInList);
        m_MaxWidthLabel.setLabelFor(m_MaxWidth);
        m_LayoutStyleLabel.setLabelFor(m_LayoutStyle);
        m_OrientationLabel.setLabelFor(m_Orientation);
        
        // All registrations share one try block, so an exception in one registration is printed
        // and skips the registrations after it.
        try {
            registerTransfer(new ToggleNamespaceTransfer(Namespace.class, "showPageBreaks", m_ShowPageBorders));
            registerTransfer(new ToggleNamespaceTransfer(Namespace.class, "showGrid", m_ShowGrid));
            registerTransfer(new ToggleNamespaceTransfer(Namespace.class, "enableGrid", m_EnableGrid));
            registerTransfer(new NumericSpinBoxNamespaceTransfer(Namespace.class, "gridSpacing", m_GridSize));
            registerTransfer(new NumericSpinBoxNamespaceTransfer(Namespace.class, "maxEntriesShownInList", m_MaxEntriesShownInList));
            registerTransfer(new NumericSpinBoxNamespaceTransfer(Namespace.class, "maxWidth", m_MaxWidth));
            // These key strings must match the default key list in PanelContentHandler.
            registerTransfer(new ComboIndexNamespaceTransfer(Namespace.class, "layoutStyle", m_LayoutStyle));
            registerTransfer(new ComboIndexNamespaceTransfer(Namespace.class, "paperOrientation", m_Orientation));
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds seven rows, each ended by nl. Page borders sits alone in the first row, grid display
     * and grid snapping share the second, and each later row is a label, a horizontal gap and its
     * field. Only EnableGrid, LayoutStyle and Orientation pass true as the last argument to add.
     */
    protected void layoutComponents(LayoutBuilder builder, Insets i) {
        Component c;
        c = m_ShowPageBorders;
        // The anchor is reset to NORTHWEST before every add, so each component sits at the
        // top-left of its cell.
        builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
        builder.add(c, i, 1, false, false);
        builder.nl();
        c = m_ShowGrid;
        builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
        builder.add(c, i, 1, false, false);
        builder.addHGap();
        c = m_EnableGrid;
        builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
        builder.add(c, i, 1, false, true);
        builder.nl();
        c = m_GridSizeLabel;
        builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
        builder.add(c, i, 1, false, false);
        builder.addHGap();
        c = m_GridSize;
        builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
        builder.add(c, i, 1, false, false);
        builder.nl();
        c = m_MaxEntriesShownInListLabel;
        builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
        builder.add(c, i, 1, false, false);
        builder.addHGap();
        c = m_MaxEntriesShownInList;
        builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
        builder.add(c, i, 1, false, false);
        builder.nl();
        c = m_MaxWidthLabel;
        builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
        builder.add(c, i, 1, false, false);
        builder.addHGap();
        c = m_MaxWidth;
        builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
        builder.add(c, i, 1, false, false);
        builder.nl();
        c = m_LayoutStyleLabel;
        builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
        builder.add(c, i, 1, false, false);
        builder.addHGap();
        c = m_LayoutStyle;
        builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
        builder.add(c, i, 1, false, true);
        builder.nl();
        c = m_OrientationLabel;
        builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
        builder.add(c, i, 1, false, false);
        builder.addHGap();
        c = m_Orientation;
        builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
        builder.add(c, i, 1, false, true);
        builder.nl();
    }   

    /**
     * The bundle name comes from the subclass. Any failure is printed and then rethrown, naming
     * the bundle that could not be loaded.
     */
    protected void localizeComponentsMethod() {
        try {
            ResourcePicker rp = new ResourcePicker(BundleLoader.getBundle(getPrefResourceBundleName()));
            rp.start(this);
        } catch(Exception ex) {
            ex.printStackTrace();
            throw new IllegalStateException("Cannot find resource for " + getPrefResourceBundleName());
        }
    }

    /**
     * Returns panel element 'showPageBorders'.
     */
    public TriStateCheckBox getShowPageBorders() {
        return m_ShowPageBorders;
    }

    /**
     * Returns panel element 'showGrid'.
     */
    public TriStateCheckBox getShowGrid() {
        return m_ShowGrid;
    }

    /**
     * Returns panel element 'enableGrid'.
     */
    public TriStateCheckBox getEnableGrid() {
        return m_EnableGrid;
    }

    /**
     * Returns panel element 'gridSizeLabel'.
     */
    public JLabel getGridSizeLabel() {
        return m_GridSizeLabel;
    }

    /**
     * Returns panel element 'gridSize'.
     */
    public NumericSpinBox getGridSize() {
        return m_GridSize;
    }

    /**
     * Returns panel element 'maxEntriesShownInListLabel'.
     */
    public JLabel getMaxEntriesShownInListLabel() {
        return m_MaxEntriesShownInListLabel;
    }

    /**
     * Returns panel element 'maxEntriesShownInList'.
     */
    public NumericSpinBox getMaxEntriesShownInList() {
        return m_MaxEntriesShownInList;
    }

    /**
     * Returns panel element 'maxWidthLabel'.
     */
    public JLabel getMaxWidthLabel() {
        return m_MaxWidthLabel;
    }

    /**
     * Returns panel element 'maxWidth'.
     */
    public NumericSpinBox getMaxWidth() {
        return m_MaxWidth;
    }


    /**
     * Returns panel element 'layoutStyleLabel'.
     */
    public JLabel getLayoutStyleLabel() {
        return m_LayoutStyleLabel;
    }

    /**
     * Returns panel element 'layoutStyle'.
     */
    public JComboBox getLayoutStyle() {
        return m_LayoutStyle;
    }
    /**
     * Returns panel element 'orientationLabel'.
     */
    public JLabel getOrientationLabel() {
        return m_OrientationLabel;
    }

    /**
     * Returns panel element 'orientation'.
     */
    public JComboBox getOrientation() {
        return m_Orientation;
    }


    /**
     * The three shorter constructors all lead to the five-argument one. The namespace defaults to
     * "displayPreference", the initial-selection flag defaults to false, the panel class defaults
     * to PageFlowOptionsPanel, and the keys default to the eight keys that createComponents binds.
     * For example, new PanelContentHandler("Flow") uses namespace "displayPreference", flag false
     * and the default keys.
     */
    public static class PanelContentHandler extends GenericPanelContentHandler {
        public PanelContentHandler(String presentationName) {
            this("displayPreference", presentationName, false);
        }

        public PanelContentHandler(String namespace, String presentationName) {
            this(namespace, presentationName, false);
        }

        public PanelContentHandler(final String namespace, final String presentationName, final boolean isInitialSelection) {
            this(PageFlowOptionsPanel.class, null, namespace, presentationName, isInitialSelection);
        }

        public PanelContentHandler(final Class panelClass, String [] keys, final String namespace, final String presentationName, final boolean isInitialSelection) {
            // A null array and a zero-length array both fall back to the default key list.
            super(panelClass, (keys != null && keys.length > 0) ? keys : new String [] { 
                                "showPageBreaks", 
                                "showGrid", 
                                "enableGrid",
                                "gridSpacing", 
                                "maxEntriesShownInList", 
                                "maxWidth", 
                                "layoutStyle", 
                                "paperOrientation"}, namespace, presentationName, isInitialSelection);
        }
    }

}
