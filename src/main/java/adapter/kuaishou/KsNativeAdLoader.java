/*
 * Loads a single SDK native ad and delivers it as an SjmNativeAdData wrapping a KsNativeAdData.
 * Unless a request is already outstanding, load destroys the previous ad data and sends one
 * request. onNativeAdLoad clears the flag and posts the first ad to a Handler, whose handleMessage
 * wraps the ad, stores it in adData and reports loaded. The Handler reaches the loader only
 * through a WeakReference, so if the loader has been collected when the message runs, the ad is
 * dropped.
 */
package adapter.kuaishou;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListener;

import java.lang.ref.WeakReference;
import java.util.List;

import adbase.BaseNativeAd;

public class KsNativeAdLoader extends BaseNativeAd implements KsLoadManager.NativeAdListener{
    public SjmNativeAdData adData;
    public boolean loadInProgress;
    public KsNativeAdLoader(Activity activity, String adId, SjmNativeAdListener sjmNativeAdListener ) {
        super(activity, adId, sjmNativeAdListener);
        // The scene is built from posId at construction; if posId does not parse as a long,
        // scene stays null and requests made with it go out with a null scene.
        initScene();
    }
    public KsScene scene;


    public void requestAd() {
        // Uses the scene built in the constructor, which is fixed at one ad.
        KsAdSDK.getLoadManager().loadNativeAd(scene,this);

    }

    @Override
    public void load() {
        // Only one request may be in flight.
        if (loadInProgress) return;

        if (adData != null) {
            // The previous ad's data is destroyed before the new request, so the app must stop
            // using it once load is called.
            adData.destroy();
        }

        loadInProgress = true;
        requestAd();
    }

    /**
     * 初始化广告场景
     */
    public void initScene(){
         KsScene.Builder sceneBuilder=null;
        try{
            sceneBuilder=new KsScene.Builder(Long.parseLong(posId));
            scene =sceneBuilder.adNum(1).build();
            scene.setAdNum(1);
        }catch(Exception ee){

        }

    }


    @Override
    public void onError(int code, String message) {
        loadInProgress = false;
        onSjmAdError(new SjmAdError(code,message));
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // Cleared before delivery, so load may be called again from inside the loaded callback.
        loadInProgress = false;
        if (list != null && list.size() > 0) {
            Message msg=Message.obtain();
            msg.what=0;
            // Only the first ad is used.
            msg.obj=list.get(0);
            // Delivery is posted instead of run here, so onSjmAdLoaded runs on the looper of the
            // thread that created the loader, because the Handler was made with its no-argument
            // constructor.
            handler.sendMessage(msg);
        } else {
            onSjmAdError(new SjmAdError(1000, "广告数据为空"));
        }

    }

    public static void handleLoaded( KsNativeAdLoader loader, KsNativeAd ad) {
        loader.wrapAndDeliver(ad);
    }

    public final void wrapAndDeliver( KsNativeAd ad) {
        KsNativeAdData data = new KsNativeAdData(ad);
        // adData is set before the callback, so the next load destroys this ad's data.
        onSjmAdLoaded(adData = new SjmNativeAdData(data));
    }

    public AdMessageHandler handler=new AdMessageHandler(this);
    public static class AdMessageHandler extends Handler {

        public WeakReference<KsNativeAdLoader> adRef;

        public AdMessageHandler(KsNativeAdLoader ad) {
            adRef= new WeakReference<>(ad);
        }

        @Override
        public void handleMessage(Message msg) {
            KsNativeAd ad=null;
            KsNativeAdLoader nativeAdLoader=adRef.get();
            // Only messages with what equal to 0 are handled; any other message is ignored.
            switch (msg.what){
                case 0:
                    ad=(KsNativeAd) msg.obj;
                    if( nativeAdLoader!=null )
                        handleLoaded( nativeAdLoader,ad);
                    break;
            }
        }
    }
}
