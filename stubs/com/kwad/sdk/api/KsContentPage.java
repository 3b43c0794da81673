// Stand-in for the Kuaishou SDK's content page; the real SDK is not served here. Its fragment is a
// plain page (standin.PageFragment) that reports nothing.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

import standin.PageFragment;

public class KsContentPage {
    public interface PageListener {
    }

    public interface VideoListener {
    }

    private final Fragment fragment = new PageFragment();

    public Fragment getFragment() {
        return fragment;
    }
}
