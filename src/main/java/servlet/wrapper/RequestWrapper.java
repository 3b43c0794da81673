/*
 * Passes every ExtendedRequest call through to the wrapped request, so a subclass can override
 * single methods and inherit the rest unchanged. Plain ServletRequest calls go through
 * ServletRequestWrapper the same way.
 */
package servlet.wrapper;

import javax.servlet.ServletRequestWrapper;

import java.util.Enumeration;

import javax.servlet.http.Cookie;

public class RequestWrapper extends ServletRequestWrapper implements ExtendedRequest {
    /**
     * The cast holds while the wrapped request is the ExtendedRequest given to the constructor; if
     * setRequest on the base wrapper swaps in a plain ServletRequest, this throws
     * ClassCastException.
     */
    public final ExtendedRequest getExtendedRequest() {
        return (ExtendedRequest) super.getRequest();
    }

    /**
     * Each accessor reads through getExtendedRequest at call time rather than through a stored
     * field, so replacing the wrapped request takes effect on the next call.
     */
    public RequestWrapper(ExtendedRequest extendedRequest) {
        super(extendedRequest);
    }

    @Override
    public String getAuthType() {
        return getExtendedRequest().getAuthType();
    }

    @Override
    public String getContextPath() {
        return getExtendedRequest().getContextPath();
    }

    @Override
    public Cookie[] getCookies() {
        return getExtendedRequest().getCookies();
    }

    @Override
    public long getDateHeader(String name) {
        return getExtendedRequest().getDateHeader(name);
    }

    @Override
    public String getHeader(String name) {
        return getExtendedRequest().getHeader(name);
    }

    @Override
    public Enumeration<String> getHeaderNames() {
        return getExtendedRequest().getHeaderNames();
    }

    @Override
    public Enumeration<String> getHeaders(String name) {
        return getExtendedRequest().getHeaders(name);
    }

    @Override
    public String getMethod() {
        return getExtendedRequest().getMethod();
    }

    @Override
    public String getPathInfo() {
        return getExtendedRequest().getPathInfo();
    }

    @Override
    public String getQueryString() {
        return getExtendedRequest().getQueryString();
    }

    @Override
    public String getRemoteUser() {
        return getExtendedRequest().getRemoteUser();
    }

    @Override
    public StringBuffer getRequestURL() {
        return getExtendedRequest().getRequestURL();
    }

    @Override
    public String getRequestedSessionId() {
        return getExtendedRequest().getRequestedSessionId();
    }

    @Override
    public ExtendedSession getSession(boolean create) {
        return getExtendedRequest().getSession(create);
    }
}
