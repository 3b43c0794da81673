/*
 * Shows Baidu novel reading content inside a caller's container and passes the SDK's impression,
 * click and reading-time events on to the listener. The constructor prepares a request builder
 * keyed to a 16-character prefix of the device UUID, plus an optional sub-channel. showAd builds
 * the request and the novel view on each call.
 */
package ads.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.CPUNovelAd;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNovelContentAdListener;
import com.sjm.sjmsdk.core.DeviceId.SjmDeviceId;

import adapter.NovelContentAdBase;

public class BaiduNovelContentAd extends NovelContentAdBase implements CPUNovelAd.CpuNovelListener {
    public CPUNovelAd novelAd;
    public CPUWebAdRequestParam requestParam;
    public CPUWebAdRequestParam.Builder requestBuilder;

	public BaiduNovelContentAd(Activity activity, SjmNovelContentAdListener listener, String sdkId, String subChannelId) {
		super(activity, listener, sdkId);
		// The device UUID must be at least 16 characters long, or substring throws.
		String endUserBdId = SjmDeviceId.getDeviceUUID(activity).substring(0, 16);
		endUserBdId = endUserBdId.substring(0, 16);
		requestBuilder = new CPUWebAdRequestParam.Builder();
		requestBuilder.setCustomUserId(endUserBdId);
		if (!TextUtils.isEmpty(subChannelId)) {
            //设置推广渠道号
			requestBuilder.setSubChannelId(subChannelId);
        }
	}
	
	@Override
	public void showAd(ViewGroup container) {
		super.showAd(container);
		// A new request and CPUNovelAd are built on every call, from whatever the builder holds at
		// that point.
		requestParam = requestBuilder.build();
		novelAd = new CPUNovelAd(context, sdkId, requestParam, this);
        View novelView = novelAd.getNovelView();
        if (novelView != null) {
            container.addView(novelView);
        } else {
    		notifyAdError(new SjmAdError(6666, "内容加载失败"));
        }
	}
	
	@Override
	public void onAdImpression() {
		notifyAdShown();
    }
    
	@Override
	public void onAdClick() {
		notifyAdClicked();
	}
	
    @Override
    public void onReadTime(long time) {
    	notifyReadTime(time);
    }
}
