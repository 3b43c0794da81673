// Stand-in for the iFlytek (xfly) SDK's download error; the real SDK is not served here.
package com.shu.priory.download.e;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
