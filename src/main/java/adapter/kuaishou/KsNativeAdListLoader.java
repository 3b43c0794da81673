/*
 * Requests several SDK native ads and delivers them to the app as a list of SjmNativeAdData, each
 * wrapping a KsNativeAdData. The scene is built once in the constructor. setAdCount refuses while
 * a request is outstanding; otherwise it destroys the held adData, stores the count and requests
 * that many ads. onNativeAdLoad and onError both clear the in-flight flag before reporting, so the
 * next setAdCount can go out.
 */
package adapter.kuaishou;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListListener;

import java.util.ArrayList;
import java.util.List;

import adbase.SjmNativeListBase;

/**
 * Description 快手原生广告
 */
public class KsNativeAdListLoader extends SjmNativeListBase implements KsLoadManager.NativeAdListener {
    public SjmNativeAdData adData;
    public boolean loadInProgress;

    public KsNativeAdListLoader(Activity activity, String adId, SjmNativeAdListListener sjmNativeAdListListener) {
        super(activity, adId, sjmNativeAdListListener);
        initScene();
    }

    public KsScene scene;
    public int adCount = 1;


    /**
     * Only one request may be in flight at a time.
     */
    @Override
    public void setAdCount(int adCount) {
        if (loadInProgress)
            return;

        if (adData != null) {
            adData.destroy();
        }
        this.adCount = adCount;
        loadInProgress = true;
        requestAds();
    }

    public void requestAds() {
        // The count is written onto the existing scene before each request; if posId did not
        // parse, scene is null here.
        scene.setAdNum(adCount);
        KsAdSDK.getLoadManager().loadNativeAd(scene, this);
    }

    /**
     * 分发广告对象
     */
    public final void deliverAds(List<KsNativeAd> ksAdArrayList) {
        List<SjmNativeAdData> list = new ArrayList<>();
        for (KsNativeAd ksAd : ksAdArrayList) {
            // Cleared for each ad, although onNativeAdLoad has already cleared it before calling
            // here.
            loadInProgress = false;
            KsNativeAdData data = new KsNativeAdData(ksAd);
            SjmNativeAdData sjmData = new SjmNativeAdData(data);
            list.add(sjmData);
        }
        // The list keeps the SDK's order, one entry per returned ad.
        onSjmAdLoaded(list);
    }

    @Override
    public void onError(int code, String message) {
        loadInProgress = false;
        onSjmAdError(new SjmAdError(code, message));
    }


    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        loadInProgress = false;
        if (list != null && list.size() > 0) {
            deliverAds(list);
        } else {
            onSjmAdError(new SjmAdError(1000, "广告数据为空"));
        }

    }


    /**
     * 初始化广告场景
     */
    public void initScene() {
        KsScene.Builder sceneBuilder = null;
        try {
            // posId must parse as a long; otherwise the exception is swallowed and scene stays
            // null.
            sceneBuilder = new KsScene.Builder(Long.parseLong(posId));
            // Field initializers run before the constructor body, so adCount is already 1 here.
            // requestAds overwrites this count on each request.
            scene = sceneBuilder.adNum(adCount).build();
            scene.setAdNum(adCount);
        } catch (Exception ee) {

        }
    }
}
