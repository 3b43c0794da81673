/*
 * Extends ServletResponse with HTTP-style header, status, error and redirect operations, including
 * sendStatus and getHeader, so responses are written through one type.
 */
package servlet.wrapper;

import javax.servlet.ServletResponse;

import java.io.IOException;

public interface ExtendedResponse extends ServletResponse {
    void addHeader(String name, String value);

    boolean containsHeader(String name);

    String getHeader(String name);

    void sendError(int status, String message) throws IOException;

    void sendRedirect(String location) throws IOException;

    void sendStatus(int status) throws IOException;

    void setDateHeader(String name, long date);

    void setHeader(String name, String value);

    void setStatus(int status);
}
