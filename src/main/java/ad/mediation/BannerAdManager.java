/*
 * Runs a banner auction. The constructor turns each bidding config for the position into an
 * adapter whose listener is wrapped in a BannerAdListenerProxy, so each adapter's load result
 * lands in the shared AdResultsMap while clicks, shows and closes go straight to the caller. load
 * starts a countdown whose onStart loads every adapter on the executor, and each tick compares the
 * answers so far with the number of adapters. When all have answered, or the countdown ends with
 * at least one success, selectBestAd picks the highest price and tells the losers, and the caller
 * gets onSjmAdLoaded; show, destroy, getEcpm and getPrice then act on that winner.
 */
package ad.mediation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adbase.AdCallbacks;
import adbase.BannerAdBase;
import ad.api.AdPlatformUtils;
import ads.baidu.BaiduNativeFeedAd;
import ads.base.BaseAd;
import bidding.AdapterCallback;
import bidding.AdResultsMap;
import bidding.CountdownTimer;
import ad.bridge2.BannerExpressAd;
import app.ad.sdk.GdtBannerAd;
import app.ad.sdk.GdtSdkInit;
import adapter.kuaishou.KsBannerAd;
import app.sjm.mbridge.MtgBannerAd;
import house.HouseBannerAd;
import adapter.toutiao.TtSdkInit;
import ad.windmill.WindmillBannerAd;
import app.ads.BannerAd;
import yx.YxBannerAd;

/**
 * Runs every configured banner source as a bidder and, once they have all answered or five seconds
 * pass, shows the one with the highest price.
 */
public class BannerAdManager extends BannerAdBase {
    /**
     * The caller's listener; it gets the final loaded or error result of the auction, and the
     * post-bid events each proxy forwards.
     */
    public SjmBannerAdListener listener;
    /**
     * Every adapter built from a valid config with a recognised platform; its size is the number
     * of answers each tick waits for.
     */
    public List<BannerAdBase> ads;
    /**
     * The auction winner: null until a decision is reached, and also null when selectBestAd finds
     * no result or throws.
     */
    public BannerAdBase selectedAd;
    /**
     * Runs each adapter's load on a pooled thread, so all bidders request at the same time.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Created anew by each startTimer call; whichever callback makes the decision cancels it.
     */
    public CountdownTimer timer;
    /**
     * Holds, per platformAdId, the price and adapter of each success and the id of each failure;
     * the adapter callbacks write it and the timer reads it.
     */
    public AdResultsMap results;

    /**
     * Builds with no container, so adapters are created without one and get it only if showIn is
     * called.
     */
    public BannerAdManager(Activity activity, String appId, SjmBannerAdListener listener) {
        this(activity, appId, listener, null);
    }

    public BannerAdManager(Activity activity, String appId, SjmBannerAdListener listener, ViewGroup bannerView) {
        // The base class holds the activity, the position id and the caller's listener; the
        // adapters built below read the activity and container from it.
        super(activity, appId, listener, bannerView);
        this.listener = listener;
        if (results == null)
            results = new AdResultsMap();
        this.ads = new ArrayList();
        // Fetches this position's bidding configs under the "BannerAD" type; each config yields at
        // most one adapter.
        List<SjmSdkConfig.AdConfig> adBidingConfig = SjmSdkConfig.instance().getAdBidingConfig(appId, "BannerAD");
        for (SjmSdkConfig.AdConfig config : adBidingConfig) {
            createAdapter(config);
        }
    }

    /**
     * Releases only the winner; with no winner chosen it does nothing.
     */
    @Override
    public void destroy() {
        if (selectedAd != null) {
            selectedAd.destroy();
        }
    }

    @Override
    public void load() {
        // With no bidders no timer starts, and the load fails at once.
        if (ads != null && ads.size() > 0) {
            // Adapters are only constructed until now; their loads start in the timer's onStart.
            startTimer();
        } else {
            listener.onSjmAdError(new SjmAdError(999995, "SDK加载广告出错！"));
        }
    }

    /**
     * Reports the winner's ecpm, or 1 while there is no winner.
     */
    @Override
    public int getEcpm() {
        if (selectedAd != null) {
            return selectedAd.getEcpm();
        }
        return 1;
    }

    /**
     * The winner's price, or the base class's price while there is no winner.
     */
    @Override
    public int getPrice() {
        return selectedAd != null ? selectedAd.getPrice() : super.getPrice();
    }

    /**
     * Builds one bidder from a config and adds it to ads; a null or invalid config, or a platform
     * name that matches no branch, adds nothing. Platform names are compared case-sensitively, so
     * "gdt" and "GDT2" are separate branches that build the same adapter.
     */
    public final void createAdapter(SjmSdkConfig.AdConfig config) {
        if (null == config || !config.isValid()) {
            return;
        }
        // Receives each adapter's result from its proxy: onAdLoaded once the adapter loads, and
        // onAdError only for an error before that.
        AdapterCallback adapterCallback = new AdapterCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                BannerAdBase adapter = (BannerAdBase) ad;
                // Results are keyed by config.platformAdId, so two configs sharing an adId take one slot
                // in the map.
                if (adapter != null)
                    results.addSuccessAd(config.platformAdId, adapter.getPrice(), adapter);
            }

            // A failed bidder is told it lost with reason 0, price 0 and platform "Sjm", and its
            // platformAdId is counted as an error, which lets the timer decide early.
            @Override
            public void onAdError(Object ad) {
                BannerAdBase adapter = (BannerAdBase) ad;
                if (adapter != null) {
                    adapter.onBiddingFail(0, 0, "Sjm");
                    results.addErrorAd(config.platformAdId);
                }
            }
        };
        // The proxy's own listener is what the adapter receives, so all adapter events pass
        // through the proxy; this.listener gets only what the proxy forwards.
        BannerAdListenerProxy proxy = new BannerAdListenerProxy(adapterCallback, this.listener);
        BannerAdBase adapter = null;
        if (config.platform.equals("gdt")) {
            // The GDT SDK is set up before the adapter that uses it is built.
            GdtSdkInit.init(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            // super.container is read at construction time; a container passed later through
            // showIn reaches adapters through that call instead.
            if (super.container != null)
                adapter = new GdtBannerAd(getActivity(), config.platformAdId, proxy.getListener(), super.container);
            else
                adapter = new GdtBannerAd(getActivity(), config.platformAdId, proxy.getListener());
        } else if (config.platform.equals("GDT2")) {
            GdtSdkInit.init(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            if (super.container != null)
                adapter = new GdtBannerAd(getActivity(), config.platformAdId, proxy.getListener(), super.container);
            else
                adapter = new GdtBannerAd(getActivity(), config.platformAdId, proxy.getListener());
        } else if (config.platform.equals("ks")) {
            // Only with initMode 1 is the ks SDK set up here: with pm_appid from params when
            // present, otherwise with the default setup.
            String pmAppId = "";
            if (config.initMode == 1) {
                try {
                    // Throws when params is null or has no pm_appid; pmAppId then stays empty and
                    // the default setup runs.
                    pmAppId = config.params.getString("pm_appid");
                } catch (Throwable throwable) {
                }
                if (TextUtils.isEmpty(pmAppId))
                    AdPlatformUtils.initKsPlatforms(getActivity().getApplicationContext());
                else
                    AdPlatformUtils.initKsWithAppId(getActivity().getApplicationContext(), pmAppId);
            }

            if (super.container != null)
                adapter = new KsBannerAd(getActivity(), config.platformAdId, proxy.getListener(), super.container);
            else
                adapter = new KsBannerAd(getActivity(), config.platformAdId, proxy.getListener());
        } else if (config.platform.equals("TT")) {
            // TT and csjbd both build BannerExpressAd, but only TT runs the TT SDK setup first.
            TtSdkInit.init(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            if (super.container != null)
                adapter = new BannerExpressAd(getActivity(), config.platformAdId, proxy.getListener(), super.container);
            else
                adapter = new BannerExpressAd(getActivity(), config.platformAdId, proxy.getListener());
        } else if (config.platform.equals("csjbd")) {
            if (super.container != null)
                adapter = new BannerExpressAd(getActivity(), config.platformAdId, proxy.getListener(), super.container);
            else
                adapter = new BannerExpressAd(getActivity(), config.platformAdId, proxy.getListener());
        } else if (config.platform.equals("yx")) {
            if (super.container != null)
                adapter = new YxBannerAd(getActivity(), config.platformAdId, proxy.getListener(), super.container);
            else
                adapter = new YxBannerAd(getActivity(), config.platformAdId, proxy.getListener());
        } else if (config.platform.equals("Sjm")) {
            // load_type stays 0 when params is null or reading it fails, and is handed to the
            // house banner adapter.
            int load_type = 0;
            try {
                load_type = null == config.params ? 0 : config.params.getInt("load_type");
            } catch (Exception ex) {
            }
            if (super.container != null)
                adapter = new HouseBannerAd(getActivity(), config.platformAdId, proxy.getListener(), super.container, load_type);
            else
                adapter = new HouseBannerAd(getActivity(), config.platformAdId, proxy.getListener(), load_type);
        } else if (config.platform.equals("BD")) {
            if (super.container != null)
                adapter = new BaiduNativeFeedAd(getActivity(), config.platformAdId, proxy.getListener(), super.container);
            else
                adapter = new BaiduNativeFeedAd(getActivity(), config.platformAdId, proxy.getListener());
        } else if (config.platform.equals("sigbd")) {
            if (super.container != null)
                adapter = new WindmillBannerAd(getActivity(), config.platformAdId, proxy.getListener(), super.container);
            else
                adapter = new WindmillBannerAd(getActivity(), config.platformAdId, proxy.getListener());
        } else if (config.platform.equals("xfly")) {
            if (super.container != null)
                adapter = new BannerAd(getActivity(), config.platformAdId, proxy.getListener(), super.container);
            else
                adapter = new BannerAd(getActivity(), config.platformAdId, proxy.getListener());
        } else if (config.platform.equals("MTG")) {
            // unitID stays empty when params is null; optString returns a default rather than
            // throwing when the key is missing.
            String unitID = "";
            try {
                if (null != config.params) {
                    unitID = config.params.optString("unitID");
                }
            } catch (Exception e) {
            }
            if (super.container == null)
                adapter = new MtgBannerAd(getActivity(), config.platformAdId, unitID, proxy.getListener());
            else
                adapter = new MtgBannerAd(getActivity(), config.platformAdId, unitID, proxy.getListener(), super.container);
        }
        // Adapters that implement AdCallbacks also get the raw params through applyConfig, before
        // the common setup below.
        if (adapter != null && AdCallbacks.class.isAssignableFrom(adapter.getClass())) {
            ((AdCallbacks) adapter).applyConfig(config.params);
        }
        if (adapter != null) {
            adapter.adType = config.adType;
            // Records the platform name together with this manager's adId on the adapter.
            adapter.setPlatformInfo(config.platform, this.adId);
            // Only a bidding value of exactly 1 marks the adapter as a bidder.
            adapter.setBidding(config.bidding == 1);
            // A failure inside setConfig is swallowed, so a bad params object does not drop the
            // adapter from the auction.
            try {
                if (null != config.params)
                    adapter.setConfig(config.params);
            } catch (Throwable throwable) {
            }
            // A bidder only loads; this manager shows the winner.
            adapter.loadOnly = true;
            // Binds the proxy to this adapter before any load starts; the callbacks skip a null
            // ad, so a result arriving before this binding would be lost.
            proxy.setAd(adapter);
            ads.add(adapter);
        }
    }

    // Loads all ads in parallel and decides once every ad has answered or the timer runs out.
    public final void startTimer() {
        // Once the countdown starts, onStart fires the loads, and onTick or onFinish makes the one
        // decision, cancelling the timer each time.
        timer = new CountdownTimer(5000, new CountdownTimer.Callback() {
            public void onTick(final long millisUntilFinished) {
                if (results != null) {
                    // When errors alone reach ads.size(), the load fails early without waiting for
                    // the ecpm.
                    if (results.getErrorAdsCount() >= ads.size()) {
                        timer.cancel();
                        listener.onSjmAdError(new SjmAdError(999995, "SDK加载广告出错！"));
                    } else if (results.getSuccessAdsCount() + results.getErrorAdsCount() >= ads.size()) {
                        timer.cancel();
                        selectedAd = (BannerAdBase) selectBestAd();
                        listener.onSjmAdLoaded();
                        // Without loadOnly the winner is shown at once; with it, the caller shows
                        // it later through show or showIn.
                        if (!loadOnly)
                            show();
                    }
                } else {
                    timer.cancel();
                    listener.onSjmAdError(new SjmAdError(999995, "SDK加载广告出错！"));
                }
            }

            public void onStart() {
                // Each load is queued on the executor, so a slow adapter holds back neither the
                // others nor the timer.
                for (final BannerAdBase baseAd : ads) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            baseAd.load();
                        }
                    });
                }
            }

            public void onFinish() {
                // At the ecpm, any success wins; bidders that have not answered are just not
                // counted.
                if (results.hasSuccessAds()) {
                    timer.cancel();
                    selectedAd = (BannerAdBase) selectBestAd();
                    listener.onSjmAdLoaded();
                    if (!loadOnly)
                        show();

                } else {
                    // No success by the deadline: the load fails even if some adapters never
                    // answered.
                    timer.cancel();
                    listener.onSjmAdError(new SjmAdError(999995, "SDK加载广告出错！"));
                }
            }
        }).start();
    }

    // Returns the ad with the highest ecpm and tells the other ads that they lost.
    public final Object selectBestAd() {
        // Any exception while picking makes the result null.
        try {
            if (results.getEcpmMap().size() <= 0) {
                return null;
            } else if (results.getEcpmMap().size() > 1) {
                // Gathers every recorded price so the maximum can be found.
                List<Integer> ecpmList = new ArrayList<>();
                for (Map.Entry<String, Integer> entry : results.getEcpmMap().entrySet()) {
                    ecpmList.add(entry.getValue());
                }
                // The highest ecpm, which is the winning price.
                // Example: values 30, 50 and 50 give 50.
                int highestEcpm = Collections.max(ecpmList);
                String winnerPlatform = "";
                String winnerKey = "";
                // The winner is the first entry, in the map's iteration order, whose price equals
                // the highest. Example: A=30, B=50, C=50 with B met first: B wins, and A and C are
                // told they lost to B's platform at 50.
                for (Map.Entry<String, Integer> entry : results.getEcpmMap().entrySet()) {
                    if (entry.getValue().intValue() == highestEcpm) {
                        winnerPlatform = ((BannerAdBase) results.getAdMap().get(entry.getKey())).adPlatform;
                        winnerKey = entry.getKey();
                        break;
                    }
                }
                // Every other bidder gets onBiddingFail with reason 1, the winning price and
                // platform; the winner alone gets onAdFinished.
                for (Map.Entry<String, Integer> entry : results.getEcpmMap().entrySet()) {
                    BaseAd baseAd = (BannerAdBase) results.getAdMap().get(entry.getKey());
                    if (!entry.getKey().equals(winnerKey)) {
                        baseAd.onBiddingFail(1, highestEcpm, winnerPlatform);
                    } else {
                        baseAd.onAdFinished();
                    }
                }
                return results.getAdMap().get(winnerKey);
            } else {
                // With a single success there is no competition: it wins outright and no bidder is
                // sent a loss.
                BaseAd baseAd = (BannerAdBase) results.getAdMap().values().toArray()[0];
                baseAd.onAdFinished();
                return baseAd;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Forwards the visibility change to every adapter, winner and losers alike.
     */
    @Override
    public void onVisibilityChanged(int visibility) {
        if (ads != null && ads.size() > 0) {
            for (BannerAdBase ad : ads) {
                if (ad != null)
                    ad.onVisibilityChanged(visibility);
            }
        }
    }

    /**
     * Stores the container and hands it to every bidder, so whichever wins already has it; it then
     * shows at once unless loadOnly is set.
     */
    @Override
    public void showIn(ViewGroup viewGroup) {
        container = viewGroup;
        if (ads != null && ads.size() > 0) {
            for (BannerAdBase ad : ads) {
                if (ad != null)
                    ad.showIn(viewGroup);
            }
        }
        if (!loadOnly)
            show();
    }

    /**
     * Shows the winner of the auction; nothing before one is chosen.
     */
    @Override
    public void show() {
        // Does nothing while selectedAd is null.
        if (selectedAd != null)
            selectedAd.show();
    }
}
