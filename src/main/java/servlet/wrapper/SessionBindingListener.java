/*
 * Declares callbacks for a value being bound to or unbound from a session, each with an
 * HttpSessionBindingEvent.
 */
package servlet.wrapper;

import java.util.EventListener;

import javax.servlet.http.HttpSessionBindingEvent;

public interface SessionBindingListener extends EventListener {
    void valueBound(HttpSessionBindingEvent event);

    void valueUnbound(HttpSessionBindingEvent event);
}
