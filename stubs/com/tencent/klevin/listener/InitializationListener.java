// Stand-in for the Klevin SDK's init callback; the real SDK is not served here.
package com.tencent.klevin.listener;

public interface InitializationListener {
    void onSuccess();

    void onError(int code, String message);
}
