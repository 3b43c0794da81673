/*
 * Runs a full-screen video auction. Each bidding config for the position becomes an adapter whose
 * listener is wrapped in a FullScreenVideoAdListenerProxy, so load results reach the shared
 * AdResultsMap while click, show, close and completion events go to the caller. load starts a 5000
 * countdown whose onStart loads every adapter on the executor, and each tick checks whether all
 * have answered. On a decision selectBestAd picks the highest real ecpm and tells the losers, the
 * caller gets onSjmAdLoaded and onSjmAdVideoCached, and the winner plays only when the caller
 * calls show.
 */
package ad.mediation;

import android.app.Activity;
import android.text.TextUtils;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adbase.AdCallbacks;
import adbase.FullScreenVideoAdBase;
import ad.api.AdPlatformUtils;
import ads.baidu.BaiduFullScreenVideoAd;
import ads.base.BaseAd;
import bidding.AdapterCallback;
import bidding.AdResultsMap;
import bidding.CountdownTimer;
import ad.bridge2.FullScreenVideoAd2;
import app.ad.sdk.GdtFullScreenVideoAd;
import app.ad.sdk.GdtSdkInit;
import adapter.kuaishou.KsFullScreenVideoAd;
import app.sjm.mbridge.MtgFullScreenVideoAd;
import ad.adapter.SigFullScreenVideoAd;
import house.HouseFullScreenVideoAd;
import adapter.toutiao.TtSdkInit;
import ad.windmill.WindmillFullScreenVideoAd;
import yx.YxFullScreenVideoAd;

/**
 * Acts toward the caller as one full-screen ad while loading, showing and destroying go to the
 * winner it picks.
 */
public class FullScreenVideoAdManager extends FullScreenVideoAdBase {
    public SjmFullScreenVideoAdListener listener;
    /**
     * Every adapter built from a valid config with a recognised platform; its size is the number
     * of answers the auction waits for.
     */
    public List<FullScreenVideoAdBase> ads;
    /**
     * The winner; null until a decision is reached, or when selectBestAd finds nothing or throws.
     */
    public FullScreenVideoAdBase selectedAd;
    /**
     * Each adapter's load runs on its own pooled thread.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public CountdownTimer timer;
    /**
     * Per platformAdId, the real ecpm and adapter of each success and the id of each failure.
     */
    public AdResultsMap results;

    public FullScreenVideoAdManager(Activity activity, String appId, SjmFullScreenVideoAdListener listener) {
        super(activity, appId, listener);
        this.listener = listener;
        if (results == null)
            results = new AdResultsMap();
        this.ads = new ArrayList();
        // Fetches this position's bidding configs under "FullScreenVideoAd"; no ad loads until
        // load is called.
        List<SjmSdkConfig.AdConfig> adBidingConfig = SjmSdkConfig.instance().getAdBidingConfig(appId, "FullScreenVideoAd");
        for (SjmSdkConfig.AdConfig config : adBidingConfig) {
            createAdapter(config);
        }
    }

    @Override
    public void destroy() {
        // Releases only the winner; with none chosen it does nothing.
        if (selectedAd != null) {
            selectedAd.destroy();
        }
    }

    @Override
    public void load() {
        // With no bidders no timer starts, and the load fails at once.
        if (ads != null && ads.size() > 0) {
            startTimer();
        } else {
            listener.onSjmAdError(new SjmAdError(999995, "SDK加载广告出错！"));
        }
    }

    @Override
    public int getEcpm() {
        // Reports the winner's ecpm, or 1 while no winner exists.
        if (selectedAd != null) {
            return selectedAd.getEcpm();
        }
        return 1;
    }

    /**
     * Builds one bidder per config and adds it to ads; a null or invalid config, or a platform
     * matching no branch, adds nothing. Adapters here take no container, and loadOnly is not set
     * on them.
     */
    public final void createAdapter(SjmSdkConfig.AdConfig config) {
        if (null == config || !config.isValid()) {
            return;
        }
        // Successes are stored by getRealEcpm under platformAdId, so those values are what
        // selectBestAd compares.
        AdapterCallback adapterCallback = new AdapterCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                FullScreenVideoAdBase adapter = (FullScreenVideoAdBase) ad;
                if (adapter != null)
                    results.addSuccessAd(config.platformAdId, adapter.getRealEcpm(), adapter);

            }

            @Override
            public void onAdError(Object ad) {
                // A bidder that fails before loading is told it lost with reason 0, price 0 and
                // "Sjm", then counted as an error.
                FullScreenVideoAdBase adapter = (FullScreenVideoAdBase) ad;
                if (adapter != null) {
                    adapter.onBiddingFail(0, 0, "Sjm");
                    results.addErrorAd(config.platformAdId);
                }
            }
        };
        // The adapter receives the proxy's own listener, so the proxy routes its load result to
        // adapterCallback and later events to this.listener.
        FullScreenVideoAdListenerProxy adProxy = new FullScreenVideoAdListenerProxy(adapterCallback, this.listener);
        FullScreenVideoAdBase adapter = null;
        if (config.platform.equals("gdt")) {
            // "gdt" and "GDT2" run the same SDK setup and build the same adapter.
            GdtSdkInit.init(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            adapter = new GdtFullScreenVideoAd(getActivity(), config.platformAdId, adProxy.getSelfListener());
        } else if (config.platform.equals("GDT2")) {
            GdtSdkInit.init(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            adapter = new GdtFullScreenVideoAd(getActivity(), config.platformAdId, adProxy.getSelfListener());
        } else if (config.platform.equals("ks")) {
            String pmAppId = "";
            // Only initMode 1 sets up the ks SDK here, with pm_appid when present.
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
            adapter = new KsFullScreenVideoAd(getActivity(), config.platformAdId, adProxy.getSelfListener());
        } else if (config.platform.equals("TT")) {
            // TT runs the TT SDK setup first; csjbd builds the same adapter without it.
            TtSdkInit.init(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            adapter = new FullScreenVideoAd2(getActivity(), config.platformAdId, adProxy.getSelfListener());
        } else if (config.platform.equals("csjbd")) {
            adapter = new FullScreenVideoAd2(getActivity(), config.platformAdId, adProxy.getSelfListener());
        } else if (config.platform.equals("yx")) {
            adapter = new YxFullScreenVideoAd(getActivity(), config.platformAdId, adProxy.getSelfListener());
        } else if (config.platform.equals("BD")) {
            adapter = new BaiduFullScreenVideoAd(getActivity(), config.platformAdId, adProxy.getSelfListener());
        } else if (config.platform.equals("sigbd")) {
            adapter = new WindmillFullScreenVideoAd(getActivity(), config.platformAdId, adProxy.getSelfListener());
        } else if (config.platform.equals("sig")) {
            // "sig" and "sigbd" are distinct platforms with different adapters.
            adapter = new SigFullScreenVideoAd(getActivity(), config.platformAdId, adProxy.getSelfListener());
        } else if (config.platform.equals("Sjm")) {
            adapter = new HouseFullScreenVideoAd(getActivity(), config.platformAdId, adProxy.getSelfListener());
        } else if (config.platform.equals("MTG")) {
            // unitID stays empty when params is null; optString gives a default instead of
            // throwing for a missing key.
            String unitID = "";
            try {
                if (null != config.params) {
                    unitID = config.params.optString("unitID");
                }
            } catch (Exception e) {
            }
            adapter = new MtgFullScreenVideoAd(getActivity(), config.platformAdId, unitID, adProxy.getSelfListener());
        }
        // Adapters that implement AdCallbacks also receive the raw params through applyConfig.
        if (adapter != null && AdCallbacks.class.isAssignableFrom(adapter.getClass())) {
            ((AdCallbacks) adapter).applyConfig(config.params);
        }
        if (adapter != null) {
            adapter.adType = config.adType;
            adapter.setPlatformInfo(config.platform, this.adId);
            // Only a bidding value of exactly 1 marks the adapter as a bidder.
            adapter.setBidding(config.bidding == 1);
            // A failure inside setConfig is swallowed, so the adapter still joins the auction.
            try {
                if (null != config.params)
                    adapter.setConfig(config.params);
            } catch (Throwable throwable) {
            }
            // Binds the proxy before any load starts; results for a null ad are skipped by the
            // callbacks.
            adProxy.setAd(adapter);
            ads.add(adapter);
        }
    }

    // Loads all ads in parallel and decides once every ad has answered or the timer runs out.
    public final void startTimer() {
        // onStart fires the loads; onTick or onFinish makes the single decision and cancels the
        // timer.
        timer = new CountdownTimer(5000, new CountdownTimer.Callback() {
            public void onTick(final long millisUntilFinished) {
                if (results != null) {
                    // Every bidder failed, so the load fails without waiting for the ecpm.
                    if (results.getErrorAdsCount() >= ads.size()) {
                        timer.cancel();
                        listener.onSjmAdError(new SjmAdError(999995, "SDK加载广告出错！"));
                    } else if (results.getSuccessAdsCount() + results.getErrorAdsCount() >= ads.size()) {
                        timer.cancel();
                        selectedAd = (FullScreenVideoAdBase) selectBestAd();
                        listener.onSjmAdLoaded();
                        // Cached is reported together with loaded, because the proxies drop each
                        // adapter's own cached event.
                        listener.onSjmAdVideoCached();
                    }
                } else {
                    timer.cancel();
                    listener.onSjmAdError(new SjmAdError(999995, "SDK加载广告出错！"));
                }
            }

            public void onStart() {
                // Loads are queued on the executor so they run in parallel while the timer keeps
                // ticking.
                for (final FullScreenVideoAdBase baseAd : ads) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            baseAd.load();
                        }
                    });
                }
            }

            public void onFinish() {
                // At the ecpm, any success is enough to pick a winner.
                if (results.hasSuccessAds()) {
                    timer.cancel();
                    selectedAd = (FullScreenVideoAdBase) selectBestAd();
                    listener.onSjmAdLoaded();
                    listener.onSjmAdVideoCached();
                } else {
                    // No success by the deadline: the load fails, whether or not every adapter
                    // answered.
                    timer.cancel();
                    listener.onSjmAdError(new SjmAdError(999995, "SDK加载广告出错！"));
                }
            }
        }).start();
    }

    /**
     * Shows the winner of the auction; nothing before one is chosen.
     */
    @Override
    public void show() {
        // Does nothing while selectedAd is null, so a call before a decision shows nothing.
        if (selectedAd != null)
            selectedAd.show();
    }

    // Returns the ad with the highest ecpm and tells the other ads that they lost.
    public final Object selectBestAd() {
        try {
            if (results.getEcpmMap().size() <= 0) {
                return null;
            } else if (results.getEcpmMap().size() > 1) {
                // Collects every recorded price to find the maximum.
                List<Integer> ecpmList = new ArrayList<>();
                for (Map.Entry<String, Integer> entry : results.getEcpmMap().entrySet()) {
                    ecpmList.add(entry.getValue());
                }
                // The highest ecpm is the price losers are told.
                int highestEcpm = Collections.max(ecpmList);
                String winnerPlatform = "";
                String winnerKey = "";
                // The first entry in the map's iteration order with the top price wins; with a
                // tie, the other tied entries lose at that same price. Example: 40, 60, 60 gives
                // 60, and one of the 60s is told it lost at 60.
                for (Map.Entry<String, Integer> entry : results.getEcpmMap().entrySet()) {
                    if (entry.getValue().intValue() == highestEcpm) {
                        winnerPlatform = ((FullScreenVideoAdBase) results.getAdMap().get(entry.getKey())).adPlatform;
                        winnerKey = entry.getKey();
                        break;
                    }
                }
                // Losers get onBiddingFail with reason 1, the winning price and platform; the
                // winner gets onAdFinished.
                for (Map.Entry<String, Integer> entry : results.getEcpmMap().entrySet()) {
                    BaseAd baseAd = (FullScreenVideoAdBase) results.getAdMap().get(entry.getKey());
                    if (!entry.getKey().equals(winnerKey)) {
                        baseAd.onBiddingFail(1, highestEcpm, winnerPlatform);
                    } else {
                        baseAd.onAdFinished();
                    }
                }
                return results.getAdMap().get(winnerKey);
            } else {
                // A single success wins outright, and no loss is reported.
                BaseAd baseAd = (FullScreenVideoAdBase) results.getAdMap().values().toArray()[0];
                baseAd.onAdFinished();
                return baseAd;
            }
        } catch (Throwable e) {
            // Any exception during selection makes the result null.
            return null;
        }
    }
}
