/*
 * Attaches one shared ProjectObserver to each project the node factory caches and detaches it when
 * that project is uncached, so the observer follows only cached projects; any other message is
 * ignored.
 */
package oracle.adfdt.controller.util;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Observer;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;

public class NodeFactoryObserver implements Observer {
    public NodeFactoryObserver(ProjectObserver projectObserver) {
        _projectObserver = projectObserver;
    }

    public void update(Object observed, UpdateMessage update) {
        // The observed object must be a Project, or this cast throws.
        Project project = (Project)observed;
        int msgId = update.getMessageID();

        if (msgId == NodeFactory.NODE_CACHED) {
            project.attach(_projectObserver);
        } else if (msgId == NodeFactory.NODE_UNCACHED) {
            project.detach(_projectObserver);
        }
    }

    private ProjectObserver _projectObserver;

}
