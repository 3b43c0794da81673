package com.sjm.sjmsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Where the app wants a native ad's video; the network puts its video view in it.
 */
public class SjmMediaView extends FrameLayout {
    public SjmMediaView(Context context) {
        super(context);
    }

    public SjmMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view group that the network binds: a network's own container placed as the only child,
     * else this view itself.
     */
    public ViewGroup getContainer() {
        // Only exactly one child that is a ViewGroup counts. No child, several children or a
        // single plain view give this view.
        return getChildCount() == 1 && getChildAt(0) instanceof ViewGroup ? (ViewGroup) getChildAt(0) : this;
    }
}
