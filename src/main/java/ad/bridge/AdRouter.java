/*
 * Picks one concrete ad wrapper from the adType string in each constructor, stores it in delegate,
 * and forwards load and show to it. Each constructor matches its own set of type strings, so a
 * type passed to a different constructor yields no delegate. When no string matches, delegate
 * stays null and load and show do nothing. The wrapper gets the callbacks directly, so events
 * reach the caller from the wrapper, not through this router.
 */
package ad.bridge;

import android.app.Activity;

public class AdRouter extends BaseAd {
    /**
     * Null until a constructor recognizes the type by an exact, case-sensitive match.
     */
    public BaseAd delegate;
    // 根据类型选实现
    public AdRouter(Activity activity, String posId, String userId, String rewardName, int rewardOnType1, int rewardOnType2, String adType,
                    ExtendedEventCallback extendedCallBack, EventCallback callBack) {
        super(activity, posId, adType, extendedCallBack, callBack);

        // adType must be non-null here, since equals is called on it.
        if (adType.equals("VoliceRed")) {
            this.delegate = new VoliceAdWrapper(activity, posId, userId, rewardName, rewardOnType1, rewardOnType2, extendedCallBack, callBack);
        }
    }

    public AdRouter(Activity activity, String posId, String userId, String rewardName, int rewardAmount, String adType,
                    EventCallback callBack) {
        super(activity, posId, adType, callBack);

        if (adType.equals("rewardVideo")) {
            this.delegate = new RewardVideoAdWrapper(activity, posId, userId, rewardName, rewardAmount, callBack);
        } else if (adType.equals("InterstitialAd")) {
            this.delegate = new InterstitialAdWrapper(activity, posId, callBack);
        }
    }

    public AdRouter(Activity activity, String posId, String adType, EventCallback callBack) {
        super(activity, posId, adType, callBack);

        if (adType.equals("rewardVideo")) {
            this.delegate = new RewardVideoAdWrapper(activity, posId, callBack);
        } else if (adType.equals("InterstitialAd")) {
            this.delegate = new InterstitialAdWrapper(activity, posId, callBack);
        }
    }

    public AdRouter(Activity activity, String posId, String adType, String title, String titleBarColor, String userId, int advertType) {
        super(activity, posId, adType, title, titleBarColor, userId, advertType);

        // this.adType was just set by super from the same argument, so this test is the same as
        // testing adType.
        if (this.adType.equals("DuoWanAD")) {
            this.delegate = new DuoWanAd(activity, posId, adType, title, titleBarColor, userId, advertType);
        }
    }

    @Override
    public void load() {
        if (delegate != null) delegate.load();
    }

    @Override
    public void show() {
        if (delegate != null) delegate.show();
    }
}
