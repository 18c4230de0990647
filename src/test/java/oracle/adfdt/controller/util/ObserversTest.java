/*
 * Checks that a NodeFactoryObserver passes a project's update messages to a ProjectObserver only
 * while the node factory reports the project as cached. The anonymous ProjectObserver records
 * which handler ran, so the list shows how each message id maps to its handler and in what order
 * the messages arrived.
 */
package oracle.adfdt.controller.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;

import org.junit.Test;

/** Job 31: observing projects as the node factory caches and uncaches them. */
public class ObserversTest
{
  @Test
  public void projectObserverFollowsTheCacheAndDispatchesMessages()
  {
    final List<String> heard = new ArrayList<String>();
    ProjectObserver projectObserver = new ProjectObserver()
    {
      protected void handleChildAdded(Object element, UpdateMessage add) { heard.add("added"); }
      protected void handleChildRemoved(Object element, UpdateMessage remove) { heard.add("removed"); }
      protected void handleChildRenamed(Object element, UpdateMessage rename) { heard.add("renamed"); }
      protected void handleObjectOpened(Object element, UpdateMessage open) { heard.add("opened"); }
    };
    NodeFactoryObserver factoryObserver = new NodeFactoryObserver(projectObserver);
    Project project = new Project();

    // After NODE_CACHED, messages sent by this project reach the project observer's handlers.
    factoryObserver.update(project, new UpdateMessage(NodeFactory.NODE_CACHED));
    // OBJECT_CLOSED has no handler overridden here, so five messages yield four entries, in the
    // order sent.
    int[] messages = { UpdateMessage.CHILD_ADDED, UpdateMessage.CHILD_REMOVED, UpdateMessage.CHILD_RENAMED,
                       UpdateMessage.OBJECT_OPENED, UpdateMessage.OBJECT_CLOSED };
    for (int id : messages)
      project.notifyObservers(project, new UpdateMessage(id));
    assertEquals(Arrays.asList("added", "removed", "renamed", "opened"), heard);

    // After NODE_UNCACHED, the project's messages no longer reach the handlers, so the later
    // CHILD_ADDED leaves the count at 4.
    factoryObserver.update(project, new UpdateMessage(NodeFactory.NODE_UNCACHED));
    project.notifyObservers(project, new UpdateMessage(UpdateMessage.CHILD_ADDED));
    assertEquals(4, heard.size());
  }
}
