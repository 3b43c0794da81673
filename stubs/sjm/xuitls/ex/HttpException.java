// Stand-in for xUtils' HTTP error (xUtils is not served here): a status other than 200.
package sjm.xuitls.ex;

import java.io.IOException;

public class HttpException extends IOException {
    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
