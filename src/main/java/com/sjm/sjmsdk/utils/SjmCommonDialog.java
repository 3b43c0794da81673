package com.sjm.sjmsdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * A dialog that shows one ad view over the activity, without a title.
 */
public class SjmCommonDialog extends Dialog {
    public SjmCommonDialog(Activity activity, View content) {
        super(activity);
        // Must come before setContentView; Android rejects a window feature requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
    }
}
