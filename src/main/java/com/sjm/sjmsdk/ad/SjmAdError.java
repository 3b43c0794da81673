package com.sjm.sjmsdk.ad;

/**
 * An error reported to an ad listener: a code and a message.
 */
public class SjmAdError {
    /**
     * Both fields are final, so an error never changes after it is built; nothing here checks
     * errorMsg for null.
     */
    private final int errorCode;
    private final String errorMsg;

    public SjmAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
