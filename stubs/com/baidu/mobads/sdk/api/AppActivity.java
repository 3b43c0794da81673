// Stand-in for the Baidu SDK's landing page activity; the real SDK is not served here. It gives the
// page that is open, or null; the stand-ins open none.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {
    private static Activity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current == this) {
            current = null;
        }
    }

    public static Activity getActivity() {
        return current;
    }
}
