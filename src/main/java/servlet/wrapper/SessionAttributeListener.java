/*
 * Declares callbacks for a session attribute being added, removed or replaced, each receiving an
 * HttpSessionBindingEvent.
 */
package servlet.wrapper;

import java.util.EventListener;

import javax.servlet.http.HttpSessionBindingEvent;

public interface SessionAttributeListener extends EventListener {
    void attributeAdded(HttpSessionBindingEvent event);

    void attributeRemoved(HttpSessionBindingEvent event);

    void attributeReplaced(HttpSessionBindingEvent event);
}
