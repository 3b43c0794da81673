/*
 * Declares callbacks for when a session activates and before it passivates, each with an
 * HttpSessionEvent.
 */
package servlet.wrapper;

import java.util.EventListener;

import javax.servlet.http.HttpSessionEvent;

public interface SessionActivationListener extends EventListener {
    void sessionDidActivate(HttpSessionEvent event);

    void sessionWillPassivate(HttpSessionEvent event);
}
