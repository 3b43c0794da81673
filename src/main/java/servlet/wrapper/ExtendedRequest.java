/*
 * Extends ServletRequest with HTTP-style accessors for headers, cookies, path parts, method, user
 * and session, so HTTP data can be read through one type; getSession yields an ExtendedSession.
 */
package servlet.wrapper;

import javax.servlet.ServletRequest;

import java.util.Enumeration;

import javax.servlet.http.Cookie;

public interface ExtendedRequest extends ServletRequest {
    String getAuthType();

    String getContextPath();

    Cookie[] getCookies();

    String getHeader(String name);

    Enumeration<String> getHeaderNames();

    Enumeration<String> getHeaders(String name);

    String getMethod();

    String getPathInfo();

    String getQueryString();

    String getRemoteUser();

    StringBuffer getRequestURL();

    String getRequestedSessionId();

    ExtendedSession getSession(boolean create);

    long getDateHeader(String name);
}
