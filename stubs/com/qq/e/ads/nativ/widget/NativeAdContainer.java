// Stand-in for the GDT SDK's container of a self-rendered ad; the real SDK is not served here. The
// app puts it around the ad's views, and the ad tracks its show and clicks on it.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }

    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
