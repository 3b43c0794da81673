/*
 * Initializes the Baidu novel SDK from the appId in the config JSON, returning false rather than
 * throwing on any failure.
 */
package ads.baidu;

import android.app.Application;
import android.content.Context;

import com.baidu.mobads.sdk.api.NovelSDKConfig;

import org.json.JSONObject;

import adbase.SdkInitAdapterBase;
import app.ad.sdk.SdkTagSource;

public class BaiduNovelSdkInitAdapter extends SdkInitAdapterBase {
    public static final String TAG = SdkTagSource.class.getSimpleName();

	public BaiduNovelSdkInitAdapter(Context context, JSONObject objData) {
		super(context, objData);
	}

	@Override
	public boolean init() {
		if (config == null) {
			return false;
		}
		if (getContext() == null) {
			return false;
		}
		// A missing appId, or a context that is not an Application, throws inside the try and
		// yields false.
		try {
			String objAppId = config.getString("appId");
			NovelSDKConfig.attachBaseContext((Application) getContext(), objAppId, "");
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

}
