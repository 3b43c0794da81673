/*
 * Wraps the SDK task ad: the constructor builds it, sets the title and, if the string parses, the
 * title bar color, and load asks it to load for the stored user and advert type. Its listener
 * ignores every result, and the base constructor leaves callbacks null, so no events reach the
 * caller.
 */
package ad.bridge;

import android.app.Activity;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmDwAd;
import com.sjm.sjmsdk.ad.SjmDwTaskListener;

import org.json.JSONArray;

public class DuoWanAd extends BaseAd {
    public SjmDwAd dwAd;
    public String title, titleBarColor, userId;
    public int advertType;

    public DuoWanAd(Activity activity, String posId, String adType, String title, String titleBarColor, String userId, int advertType) {
        super(activity, posId, adType, title, titleBarColor, userId, advertType);
        this.title = title;
        this.titleBarColor = titleBarColor;
        this.userId = userId;
        this.advertType = advertType;

        dwAd = new SjmDwAd(activity, new SjmDwTaskListener() {
            @Override
            public void onSjmAdError(SjmAdError sjmAdError) {}
            public void onSjmAdLoad(JSONArray jsonArray) {}
            @Override
            public void onSjmAdLoadFragment(Fragment fragment) {}
        }, posId);
        dwAd.setTitle(title);
        // Color.parseColor throws on strings it cannot read; the failure is swallowed and
        // setTitleBarColor is simply not called.
        try {
            dwAd.setTitleBarColor(Color.parseColor(titleBarColor));
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void load() {
        if (dwAd != null) dwAd.loadAd(userId, advertType);
    }

    @Override
    public void show() {}
}
