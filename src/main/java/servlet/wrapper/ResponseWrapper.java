/*
 * Forwards every ExtendedResponse call to the wrapped response, so a subclass can override single
 * operations such as header or status writes and keep the rest. Plain ServletResponse calls go
 * through ServletResponseWrapper.
 */
package servlet.wrapper;

import javax.servlet.ServletResponseWrapper;

import java.io.IOException;

public class ResponseWrapper extends ServletResponseWrapper implements ExtendedResponse {
    /**
     * The cast runs on every call, so after setResponse swaps in a response that is not an
     * ExtendedResponse, this throws ClassCastException.
     */
    public final ExtendedResponse getExtendedResponse() {
        return (ExtendedResponse) super.getResponse();
    }

    public ResponseWrapper(ExtendedResponse extendedResponse) {
        super(extendedResponse);
    }

    @Override
    public void addHeader(String name, String value) {
        getExtendedResponse().addHeader(name, value);
    }

    @Override
    public boolean containsHeader(String name) {
        return getExtendedResponse().containsHeader(name);
    }

    @Override
    public String getHeader(String name) {
        return getExtendedResponse().getHeader(name);
    }

    @Override
    public void sendError(int status, String message) throws IOException {
        getExtendedResponse().sendError(status, message);
    }

    @Override
    public void sendRedirect(String location) throws IOException {
        getExtendedResponse().sendRedirect(location);
    }

    @Override
    public void sendStatus(int status) throws IOException {
        // sendStatus is not a ServletResponse method, so it reaches the wrapped object only
        // through this cast.
        getExtendedResponse().sendStatus(status);
    }

    @Override
    public void setDateHeader(String name, long date) {
        getExtendedResponse().setDateHeader(name, date);
    }

    @Override
    public void setHeader(String name, String value) {
        getExtendedResponse().setHeader(name, value);
    }

    @Override
    public void setStatus(int status) {
        getExtendedResponse().setStatus(status);
    }
}
