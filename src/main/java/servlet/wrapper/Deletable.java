/*
 * Declares a single delete operation that may fail with an IOException.
 */
package servlet.wrapper;

import java.io.IOException;

public interface Deletable {
    void delete() throws IOException;
}
