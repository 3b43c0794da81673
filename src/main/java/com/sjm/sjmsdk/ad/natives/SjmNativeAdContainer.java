package com.sjm.sjmsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The app's container for a self-rendered native ad; the network tracks clicks and shows on it.
 */
public class SjmNativeAdContainer extends FrameLayout {
    public SjmNativeAdContainer(Context context) {
        super(context);
    }

    public SjmNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view group that the network binds: a network's own container placed as the only child,
     * else this view itself.
     */
    public ViewGroup getContainer() {
        // Any single ViewGroup child is returned, including one the app placed. With none or
        // several, the network binds clicks and shows to this view itself.
        return getChildCount() == 1 && getChildAt(0) instanceof ViewGroup ? (ViewGroup) getChildAt(0) : this;
    }
}
