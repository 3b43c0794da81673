/*
 * Holds the activity, position id, ad type and two optional listeners shared by the ad wrappers,
 * and gives them null-safe helpers for reporting events. Subclasses supply load and show. Each
 * constructor fills a different subset of fields, and any field it skips stays null.
 */
package ad.bridge;

import android.app.Activity;

public abstract class BaseAd {
    public Activity activity;
    public String posId;
    public String adType;
    public EventCallback callback;
    public ExtendedEventCallback extendedCallback;

    public BaseAd(Activity activity, String posId, String adType, EventCallback callback) {
        this.activity = activity;
        this.posId = posId;
        this.adType = adType;
        this.callback = callback;
    }

    /**
     * Stores only the first three arguments; the rest are dropped and both callbacks stay null, so
     * sendEvent and sendExtendedEvent do nothing for objects built this way.
     */
    public BaseAd(Activity activity, String posId, String adType, String title, String titleBarColor, String userId, int advertType) {
        this.activity = activity;
        this.posId = posId;
        this.adType = adType;
    }

    /**
     * adType stays null with this constructor.
     */
    public BaseAd(Activity activity, String posId, EventCallback callback) {
        this.activity = activity;
        this.posId = posId;
        this.callback = callback;
    }

    public BaseAd(Activity activity, String posId, String adType, ExtendedEventCallback extendedCallback, EventCallback callBack) {
        this.activity = activity;
        this.posId = posId;
        this.adType = adType;
        this.extendedCallback = extendedCallback;
        this.callback = callBack;
    }

    public BaseAd(Activity activity, String posId, ExtendedEventCallback extendedCallBack, EventCallback callBack) {
        this.activity = activity;
        this.posId = posId;
        this.extendedCallback = extendedCallBack;
        this.callback = callBack;
    }

    public abstract void load();
    public abstract void show();

    /**
     * A missing callback means the event is silently dropped rather than throwing.
     */
    public void sendEvent(String event, String data) {
        if (callback != null) callback.eventCallBack(event, data);
    }

    public void sendExtendedEvent(String event, String data, int extraInt, int extraInt2, boolean flag) {
        if (extendedCallback != null) extendedCallback.eventCallBack(event, data, extraInt, extraInt2, flag);
    }
}
