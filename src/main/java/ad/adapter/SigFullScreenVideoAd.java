/*
 * Adapts a Sigmob new-interstitial ad to the full-screen video base class. The constructor builds
 * the SDK ad through recreateAd and registers this object as its listener, so each SDK callback is
 * forwarded to the matching onSjm* hook. Pricing starts from the setConfig values until the SDK
 * reports a positive eCPM, which getEcpm and getRealEcpm then store into ecpm. Auction results go
 * back to the SDK as win or loss notices priced in CNY.
 */
package ad.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.sdk.base.j_2;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import adbase.FullScreenVideoAdBase;

public class SigFullScreenVideoAd extends FullScreenVideoAdBase implements WindNewInterstitialAdListener {
    public WindNewInterstitialAd interstitialAd;

    /**
     * Set by show and cleared by load, so each loaded ad is shown at most once.
     */
    public boolean shown;

    public SigFullScreenVideoAd(Activity activity, String adId, SjmFullScreenVideoAdListener listener) {
        super(activity, adId, listener);
        recreateAd();
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        onSjmAdClicked();
    }

    @Override
    public void onInterstitialAdClosed(String placementId) {
        onSjmAdClosed();
    }

    @Override
    public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
        onSjmAdError(new SjmAdError(windAdError.getErrorCode(), windAdError.getMessage()));
    }

    @Override
    public void onInterstitialAdLoadSuccess(String placementId) {
        // A successful load also counts as the video being cached, so both hooks fire, with loaded
        // first.
        onSjmAdLoaded();
        onSjmAdVideoCached();
    }

    @Override
    public void onInterstitialAdShow(String placementId) {
        onSjmAdShow();
    }

    @Override
    public void onInterstitialAdShowError(WindAdError windAdError, String placementId) {
        onSjmAdError(new SjmAdError(windAdError.getErrorCode(), windAdError.getMessage()));
    }

    @Override
    public void onInterstitialAdPreLoadFail(String placementId) {

    }

    @Override
    public void onInterstitialAdPreLoadSuccess(String placementId) {

    }

    /**
     * Loss notice carries the winning price, CNY, the winner's network id, and the reason:
     * reason 0 is low price, anything else ecpm.
     */
    @Override
    public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {
        if (interstitialAd != null) {
            Map<String, Object> requestInfo = new HashMap<>();
            requestInfo.put("AUCTION_PRICE", winnerPrice);
            requestInfo.put("CURRENCY", "CNY");
            // Maps the winner's network name to the numeric id the notice expects, e.g. "gdt"
            // gives "3".
            String adnId = getAdnId(winnerAdn);
            requestInfo.put("ADN_ID", adnId);
            // Reason 0 is sent as the low-price loss code; every other reason value is sent as the
            // return-timeout code.
            if (reason == 0) {
                requestInfo.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
            } else {
                requestInfo.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_RETURN_TIMEOUT.getCode());
            }
            ((j_2) interstitialAd).sendLossNotificationWithInfo(requestInfo);
        }
    }

    @Override
    public void setConfig(JSONObject jsonObject) {
        super.setConfig(jsonObject);
        try {
            // Revenue share used by getRealEcpm, 0.8 when "sharing" is absent; a non-numeric value
            // throws inside the try and leaves priceRatio as it was.
            priceRatio = Float.parseFloat(jsonObject.optString("sharing", "0.8"));
        } catch (Throwable t) {
        }
        try {
            // Floor price used until the SDK reports a positive eCPM; 400 when "price" is missing.
            ecpm = jsonObject.optInt("price", 400);
        } catch (Throwable t) {
        }
    }

    @Override
    public int getEcpm() {

        try {
            // The SDK gives eCPM as text. Only a non-empty value that parses above zero overwrites
            // ecpm, truncated to int, so "523.7" becomes 523. Parse errors are swallowed and the
            // configured ecpm is kept.
            if (!TextUtils.isEmpty(interstitialAd.getEcpm()) && Double.parseDouble(interstitialAd.getEcpm()) > 0) {
                ecpm = (int) Double.parseDouble(interstitialAd.getEcpm());
            }
        } catch (Throwable t) {
        }
        return ecpm;
    }

    @Override
    public void onAdFinished() {
        if (interstitialAd != null) {
            Map<String, Object> requestInfo = new HashMap<>();
            requestInfo.put("AUCTION_PRICE", interstitialAd.getEcpm());
            requestInfo.put("CURRENCY", "CNY");
            ((j_2) interstitialAd).sendWinNotificationWithInfo(requestInfo);
        }
    }

    @Override
    public void show() {
        // The SDK must report the ad ready; otherwise not-loaded is reported instead of showing.
        if (interstitialAd != null && interstitialAd.isReady()) {
            if (!shown) {
                interstitialAd.show(null);
                shown = true;
            } else {
                reportAlreadyShown();
            }
        } else {
            reportNotLoaded();
        }
    }

    @Override
    public void load() {
        interstitialAd.loadAd();
        shown = false;
    }

    @Override
    public int getRealEcpm() {

        try {
            // Same parse as getEcpm, but the fresh value is scaled by priceRatio: 523 * 0.8 =
            // 418.4, returned as 418.
            if (!TextUtils.isEmpty(interstitialAd.getEcpm()) && Double.parseDouble(interstitialAd.getEcpm()) > 0) {
                ecpm = (int) Double.parseDouble(interstitialAd.getEcpm());
                return (int) (ecpm * priceRatio);
            }
        } catch (Throwable t) {
        }
        // Without a usable SDK price, the stored ecpm is returned as is, with no ratio applied.
        return ecpm;
    }

    public final String getAdnId(String advertiserId) {
        // Names not matched below keep this default id; "TT" and "csjbd" share id "2".
        String adnId = "10001";
        if (advertiserId.equals("TT") || advertiserId.equals("csjbd")) {
            adnId = "2";//csj
        } else if (advertiserId.equals("ks")) {
            adnId = "4";//ks
        } else if (advertiserId.equals("gdt")) {
            adnId = "3";//gdt
        } else if (advertiserId.equals("sig")) {
            adnId = "1";//sig
        } else if (advertiserId.equals("BD")) {
            adnId = "5";//BD
        }
        return adnId;
    }

    public final WindNewInterstitialAd recreateAd() {
        if (interstitialAd != null) {
            // The old SDK ad is destroyed before a new one replaces it, so only one instance is
            // held at a time.
            interstitialAd.destroy();
            interstitialAd = null;
        }

        WindNewInterstitialAdRequest mainAdRequest = new WindNewInterstitialAdRequest(adId, "",null);
        interstitialAd = new WindNewInterstitialAd(mainAdRequest);
        interstitialAd.setWindNewInterstitialAdListener(this);

        return interstitialAd;
    }
}
