/*
 * Adapts a Beizi native express ad to the Sjm ad callbacks. The constructor creates the NativeAd
 * with this object as its listener. load settles the width and height, then posts a message so the
 * SDK request runs inside loadHandler. SDK callbacks are forwarded to the matching onSjm events.
 * onAdLoaded keeps the returned view and clears the container; the view is added by show, either
 * at once or later when loadOnly is set. applyConfig sets pricing, with ecpm defaulting to 400 and
 * priceRatio to 0.8.
 */
package ads.beizi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;

import org.json.JSONObject;

import adbase.BaseExpressAd;

public class BeiziNativeExpressAd extends BaseExpressAd implements NativeAdListener {
    /**
     * Zero means not yet set; a zero width falls back to the screen width in dp, while a zero
     * height is passed to the SDK as is.
     */
    public int adWidth = 0;
    public int adHeight = 0;
    public NativeAd nativeAd;
    public boolean loading;
    public View adView;

    // Screen width in dp, rounded to the nearest integer.
    public static int getScreenWidthDp(Context context) {
        // Adding 0.5 before the int cast rounds instead of truncating, e.g. 1080 px at density
        // 2.75 is 392.73, plus 0.5 is 393.23, giving 393.
        return (int) (context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public BeiziNativeExpressAd(Activity activity, String posId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, posId, listener, container);
        if (null == nativeAd){
            // Built once per instance and bound to the activity and posId given here, so every
            // later load reuses this NativeAd.
            nativeAd=new NativeAd(getActivity(),posId,this,5000,1);
        }
    }

    @Override
    public void applyConfig(JSONObject extras) {
        super.applyConfig(extras);
        try {
            // A non-numeric sharing value makes parseFloat throw, which is swallowed and leaves
            // priceRatio as it was.
            priceRatio = Float.parseFloat(extras.optString("sharing", "0.8"));
        } catch (Throwable e) { }
        try {
            ecpm = extras.optInt("price", 400);
        } catch (Throwable e) {
        }
    }

    @Override
    public int getEcpm() {
        return ecpm;
    }

    @Override
    public void show() {
        super.show();
        if (container!=null){
            // adView is only set in onAdLoaded, so show must come after a successful load.
            container.addView(adView);
        }
    }

    @Override
    public void load() {
        loadAd();
    }

    @Override
    public void setSize(SjmSize adSize) {
        super.setSize(adSize);
    }

    /**
     * A size of zero or less in size keeps the previous width or height, so values from an
     * earlier load carry over.
     */
    public final void loadAd() {
        loading = false;
        if (null != size) {
            if (size.getWidth() > 0) {
                adWidth = size.getWidth();
            }
            if (size.getHeight() > 0) {
                adHeight = size.getHeight();
            }
        }
        if (adWidth == 0) {
            adWidth = getScreenWidthDp(getActivity());
        }
        // The width and height fields are read later inside loadHandler, so they must be settled
        // before this message is posted.
        loadHandler.sendEmptyMessage(1);

    }

    // Runs the actual load request through the handler's looper.
    public Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            nativeAd.loadAd(adWidth,adHeight);
        }
    };

    @Override
    public void onAdClick() {
        onSjmAdClicked();
    }

    @Override
    public void onAdClosed(View view) {
        // Close is reported only while the container still holds a child, so a second close after
        // the container was cleared reports nothing.
        if (null != container && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            onSjmAdClosed();
        }
    }

    @Override
    public void onAdFailed(int i) {
        // The numeric code is reused as the message text, e.g. code 5004 gives message "5004".
        onSjmAdError(new SjmAdError(i, i+""));
    }

    @Override
    public void onAdLoaded(View view) {
        adView=view;
        if (container.getVisibility() != View.VISIBLE) container.setVisibility(View.VISIBLE);
        // Old content is removed here; the new view itself is added only by show.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        onSjmAdLoaded();
        // The view is added right away unless loaded with loadOnly.
        if (!loadOnly){
            show();
        }
    }

    @Override
    public void setLoadOnly(boolean loadOnly) {
        super.setLoadOnly(loadOnly);
        // Kept in this field too, because onAdLoaded reads it to choose between showing now and
        // waiting for show.
        this.loadOnly = loadOnly;
    }

    @Override
    public int getRealEcpm() {
        // Truncates toward zero, e.g. the defaults of 400 and 0.8 give 320.
        return (int) (ecpm * priceRatio);
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdShown() {
        onSjmAdShow();
    }

    @Override
    public void onError(int i, int i1, String s) {

    }

    @Override
    public void onReady() {

    }
}
