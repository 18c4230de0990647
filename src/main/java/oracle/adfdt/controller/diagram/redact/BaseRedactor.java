/*
 * Edits page flow diagram shapes in place through a single-line text field. createComponent builds
 * the field: Escape aborts the edit, and the field's action events go to the listener the caller
 * passes in. Subclasses supply setObject and performProcess, which does the work when an edit is
 * committed. setOwner registers this redactor as the active redactor of a BasePageFlowNode owner,
 * and both exit paths, abortRedactIntl and endRedactIntl, clear that registration in a finally
 * block, so the node refers to the redactor only while an edit is open.
 */
package oracle.adfdt.controller.diagram.redact;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.AppContext;
import oracle.bm.diagrammer.DiagramView;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.util.alert.CWException;

/**
 * A Base Redactor for the page flow diagram.
 */
public abstract class BaseRedactor extends oracle.bm.diagrammer.redact.BaseRedactor {
    /**
     * Shape being edited; the end and abort paths read it to clear the node's active-redactor
     * link.
     */
    private DiagramShape mOwner = null;
    /**
     * Null until createComponent or setTextComponent runs, so setFocus must not be called before
     * one of them.
     */
    private JTextComponent mTextComponent = null;

    public BaseRedactor(AppContext aAppContext, DiagramView aView) {
        super(aAppContext,aView);
    }

    public AppContext getAppContext() {
        return m_appContext;
    }
    
    public DiagramView getView() {
        return m_view;
    }
    
    public DiagramShape getOwner() {
        return mOwner;
    }
    
    public void setOwner(DiagramShape aShape) {
        mOwner = aShape;
        // Only page flow nodes learn about the redactor; any other shape is just stored as the
        // owner.
        if(aShape != null && aShape instanceof BasePageFlowNode) {
            ((BasePageFlowNode)aShape).setActiveRedactor(this);
        }
    }
    
    public JTextComponent getTextComponent() {
        return mTextComponent;
    }

    public void setTextComponent(JTextComponent aComponent) {
        this.mTextComponent = aComponent;
    }
    
    public Component createComponent(ActionListener al) throws Exception {
        mTextComponent = new JTextField() {
            public void processKeyEvent(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    // Escape is consumed, so the field does not also handle it, and the edit is
                    // cancelled through the inherited abortRedact.
                    e.consume();
                    try {
                        abortRedact();
                    } catch(Exception ex) {
                        // processKeyEvent cannot throw checked exceptions, so an abort failure is
                        // printed here and typing continues.
                        ex.printStackTrace();
                    }
                } else {
                    // All other keys, Enter included, get normal text field handling, which is how
                    // the action listener fires.
                    super.processKeyEvent(e);
                }
            };
        };
        Border border = BorderFactory.createLineBorder(Color.BLACK, 1);
        getTextComponent().setBorder(border);
        ((JTextField)getTextComponent()).addActionListener(al);
        return getTextComponent();
    }
    
    public abstract void setObject(ElementReference dropped, ElementReference droppedOn) throws CWException;
    
    /**
     * Empty default; subclasses that create objects on drop override it.
     */
    public void createNewObject(ElementReference dropped, ElementReference droppedOn) throws CWException {
        
    }

    protected abstract boolean performProcess() throws Exception;
    
    /**
     * Aborts the entry at the top of the view's stack. The finally block still runs when the catch
     * returns, so the owner is detached on both success and failure.
     */
    protected void abortRedactIntl() throws CWException {
        try {
            getView().getStack().peek().abort();
        } catch(Exception ex) {
            ex.printStackTrace();
            return;
        } finally {
            DiagramShape owner = getOwner();
            if(owner instanceof BasePageFlowNode) {
                ((BasePageFlowNode)owner).setActiveRedactor(null);
            }
        }
    }
    
    /**
     * Returns performProcess's answer. A checked exception is rethrown unchecked with the same
     * message, and the finally block clears the owner's active redactor either way.
     */
    protected boolean endRedactIntl() throws CWException {
        try {
            return performProcess();
        } catch(Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            DiagramShape owner = getOwner();
            if(owner instanceof BasePageFlowNode) {
                ((BasePageFlowNode)owner).setActiveRedactor(null);
            }
        }
    }
    
    /**
     * Empty default for subclasses that have no signature text.
     */
    protected String getDefaultSignatureString() {
        return "";
    }
    
    /**
     * Requires that the text component already exists.
     */
    public void setFocus() {
        getTextComponent().requestFocus();
    }
}
