/*
 * Adapts the Baidu splash SDK to the Sjm splash listener. Each load path ends in loadAd, which
 * builds a new SplashAd with this class as its listener. In loadOnly mode it only loads, and
 * showIn later displays the ad in a container; otherwise it loads and shows at once in the
 * container given. SDK callbacks for load, failure, presentation, click and dismissal go to the
 * base onSjm* methods. Auction wins and losses are reported back through the current SplashAd.
 */
package ads.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import adbase.BaseSplashAd;

/*
    百度开屏广告回调类 SplashInteractionListener
 */

public class BaiduSplashAdapter extends BaseSplashAd implements SplashInteractionListener{

    /**
     * Null until loadAd first runs and replaced on every loadAd, so the price getters and bidding
     * reports use the most recent request. getRealEcpm and getEcpm read it without a null check,
     * so loadAd must have run before either is called.
     */
    public SplashAd splashAd;
    public BaiduSplashAdapter(Activity activity, SjmSplashAdListener sjmSplashAdListener, String posId, int timeout) {
        super(activity, sjmSplashAdListener, posId, timeout);
    }

    @Override
    public int getRealEcpm() {
        // An empty level keeps the cached price, e.g. ecpm 200 with priceRatio 0.8 gives 160.
        if(TextUtils.isEmpty(splashAd.getECPMLevel())){
            return (int) (this.ecpm * this.priceRatio);
        }
        // A non-numeric level throws NumberFormatException. A positive level also overwrites the
        // cached ecpm, e.g. "300" stores 300 and returns 240 at ratio 0.8.
        double ecpmLevel = Double.parseDouble(splashAd.getECPMLevel());
        if(ecpmLevel > 0){
            this.ecpm = (int) ecpmLevel;
            return (int) (ecpmLevel * this.priceRatio);
        }
        return (int) (this.ecpm * this.priceRatio);
    }

    @Override
    public void showIn(ViewGroup viewGroup) {
        // The base showIn runs first. Only when load-only does this show the ad loaded earlier;
        // otherwise loadAd already showed it through loadAndShow.
        super.showIn(viewGroup);
        if(loadOnly){
            splashAd.show(viewGroup);
        }

    }

    @Override
    public int getEcpm() {
        if(TextUtils.isEmpty(splashAd.getECPMLevel())){
            return this.ecpm;
        }
        // A zero or negative level is returned as it is, and the cached ecpm is not updated.
        return (int) Double.parseDouble(splashAd.getECPMLevel());
    }


    @Override
    public void load() {
        super.load();
        // Passes no container; with loadOnly off, loadAndShow receives null.
        loadAd(null);

    }

    @Override
    public void onAdFinished() {
        if(splashAd != null){
            LinkedHashMap<String,Object> params = new LinkedHashMap<>();
            // Reports this ad as the winner, sending its own getEcpm price as a string.
            params.put("ecpm",getEcpm()+"");
            params.put("adn", 2); //adn:胜出ssp编号
            params.put("ad_t", 1);
            params.put("ad_time", System.currentTimeMillis()*1000);
            params.put("bid_t", 3); //竞胜方的出价类型（1：CPM,2:CPC,3：eCPM）,需要填写
            splashAd.biddingSuccess(params, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String total, HashMap<String, Object> reason) {

                }
            });
        }
    }



    public final int getAdnCode(String adn){
        // Starts at 10 for any name not matched below, e.g. "gdt" gives 2 and "csjbd" gives 1, the
        // same as "TT". A null adn throws NullPointerException.
        int adnCode =10;
        if(adn.equals("TT") || adn.equals("csjbd")){
            adnCode = 1;
        }else if(adn.equals("ks")){
            adnCode = 3;
        }else if(adn.equals("gdt")){
            adnCode = 2;
        }else if(adn.equals("sig")){
            adnCode = 4;
        }else if(adn.equals("BD")){
            adnCode = 9;
        }
        return adnCode;
    }


    @Override
    public void onBiddingFail(int type, int price, String adn) {
        if(splashAd != null){
            String reason = "203";
            // type 0 maps to reason "100" and any other type to "203"; the winner's price and
            // network code are sent with it.
            if(type == 0){
                reason = "100";
            }
            LinkedHashMap<String,Object> params = new LinkedHashMap<>();
            params.put("ecpm", price); //胜出ecpm/cpm ,需要填写
            params.put("adn", getAdnCode(adn));//胜出方ssp编号
            params.put("ad_time", System.currentTimeMillis()*1000);
            params.put("bid_t", 3); //竞胜方的出价类型（1：CPM,2:CPC,3：eCPM）,需要填写
            if(type == 0){
                params.put("reason", reason);
            }else {
                params.put("reason", reason);
            }

            splashAd.biddingFail(params, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String total, HashMap<String, Object> reason) {

                }
            });
        }
    }

    @Override
    public void loadAndShow(ViewGroup viewGroup) {

        // The base implementation runs first, then loadAd creates and starts the SDK request with
        // this container.
        super.loadAndShow(viewGroup);
        loadAd(viewGroup);


    }
    public final void loadAd(ViewGroup viewGroup) {
        RequestParameters.Builder requestBuilder = new RequestParameters.Builder();
        // fetchDelay is in seconds and the SDK extra takes milliseconds, e.g. 5 becomes "5000".
        requestBuilder.addExtra("timeout", String.valueOf(this.fetchDelay*1000L));
        requestBuilder.addExtra("displayDownloadInfo", "true");
        requestBuilder.addExtra("use_dialog_frame", "true");
        // The adapter registers itself as the interaction listener, so the callbacks below receive
        // this request's events.
        splashAd = new SplashAd(getActivity(), this.posId, requestBuilder.build(), this);

        // Load-only only loads, and showIn(ViewGroup) displays it later; otherwise the ad loads and
        // shows at once in the given container.
        if(loadOnly){
            splashAd.load();
        }else{
            splashAd.loadAndShow(viewGroup);
        }

    }
    /**
     * 开屏广告请求成功
     */
    @Override
    public void onADLoaded() {
        this.onSjmAdLoaded();

    }

    /**
     * 开屏广告请求失败
     */
    @Override
    public void onAdFailed(String message) {
        // Load failures use code 10000 and pass the SDK's message through unchanged.
        this.onSjmAdError(new SjmAdError(10000, message));
    }
    /**
     * 开屏广告成功展示
     */
    @Override
    public void onAdPresent() {
        this.onSjmAdShow();
    }
    /**
     * 开屏广告被点击
     */
    @Override
    public void onAdClick() {
        this.onSjmAdClicked();
    }
    /**
     * 开屏广告结束展示
     */
    @Override
    public void onAdDismissed() {
        // Dismissal is the only end-of-display callback passed on; a skip or a landing-page close
        // reports nothing to the listener.
        this.onSjmAdClosed();
    }
    /**
     * SDK已跳过开屏广告
     */
    @Override
    public void onAdSkip() {
    }

    @Override
    public void onLpClosed() {
    }
    /**
     * 启动页广告缓存成功的消息
     */
    @Override
    public void onAdCacheSuccess() {
    }
    /**
     * 启动页广告缓存失败的消息
     */
    @Override
    public void onAdCacheFailed() {
    }

    /**
     * 广告曝光成功
     */
    @Override
    public void onAdExposed() {
    }
}
