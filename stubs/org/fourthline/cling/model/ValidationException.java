// Stand-in for Cling's model validation exception (Cling is not served here).
package org.fourthline.cling.model;

public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
