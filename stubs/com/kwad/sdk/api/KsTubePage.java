// Stand-in for the Kuaishou SDK's short-drama page; the real SDK is not served here. Its fragment is
// a plain page that reports nothing to the listeners it is given.
package com.kwad.sdk.api;

public class KsTubePage extends KsContentPage {
    public interface InteractListener {
    }

    public void setPageListener(PageListener listener) {
    }

    public void setVideoListener(VideoListener listener) {
    }

    public void setPageInteractListener(InteractListener listener) {
    }
}
