/*
 * Defines a minimal session: an id, named attributes that can be listed, read, set and removed,
 * and invalidation.
 */
package servlet.wrapper;

import java.util.Enumeration;

public interface ExtendedSession {
    Enumeration<String> getAttributeNames();

    Object getAttribute(String name);

    String getId();

    void invalidate();

    void removeAttribute(String name);

    void setAttribute(String name, Object value);
}
