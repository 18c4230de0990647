package oracle.adfdt.controller.util;

import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;

/**
 * Dispatches four project message kinds to hook methods that do nothing by default. Subclasses
 * override only the hooks they need.
 */
public class ProjectObserver implements Observer {
    /**
     * The protected constructor means instances come from subclasses or from this package.
     */
    protected ProjectObserver() {
        super();
    }

    /**
     * Other message IDs are ignored. Each hook receives the observed object itself as its first
     * argument. Details of the affected child are carried by the UpdateMessage.
     */
    public void update(Object observed, UpdateMessage update) {
        int msgId = update.getMessageID();

        if (msgId == UpdateMessage.CHILD_ADDED) {
            handleChildAdded(observed, update);
        } else if (msgId == UpdateMessage.CHILD_REMOVED) {
            handleChildRemoved(observed, update);
        } else if (msgId == UpdateMessage.CHILD_RENAMED) {
            handleChildRenamed(observed, update);
        } else if (msgId == UpdateMessage.OBJECT_OPENED) {
            handleObjectOpened(observed, update);
        }
    }

    /**
     * Handle an <code>Element</code> being added to the project.
     * @param element the element being added
     */
    protected void handleChildAdded(Object element, UpdateMessage add) {
        // Subclasses should override when necessary.
    }

    /**
     * Handle an <code>Element</code> being removed from the project
     * @param element the element being removed
     */
    protected void handleChildRemoved(Object element, UpdateMessage remove) {
        // Subclasses should override when necessary.
    }

    /**
     * Handle an <code>Element</code> being renamed.
     * @param element the element being renamed
     */
    protected void handleChildRenamed(Object element, UpdateMessage rename) {
        // Subclasses should override when necessary.
    }

    /**
     * Handle an <code>Element</code> being opened in the editor.
     * @param element the element being opened
     */
    protected void handleObjectOpened(Object element, UpdateMessage open) {
        // Subclasses should override when necessary.
    }

}
