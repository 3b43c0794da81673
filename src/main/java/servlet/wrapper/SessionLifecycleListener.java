/*
 * Declares callbacks for a session being created and destroyed, each with an HttpSessionEvent.
 */
package servlet.wrapper;

import java.util.EventListener;

import javax.servlet.http.HttpSessionEvent;

public interface SessionLifecycleListener extends EventListener {
    void sessionCreated(HttpSessionEvent event);

    void sessionDestroyed(HttpSessionEvent event);
}
