/*
 * Starts the shared WindAds SDK from a JSON config that must hold "appId" and "appKey" and may
 * hold "state_switch". init returns true only after startWithOptions was called, and false on a
 * null config or context or on any exception, such as a missing key.
 */
package ad.adapter;

import android.content.Context;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import org.json.JSONObject;

import adbase.SdkInitAdapterBase;

public class SigmobInitializer extends SdkInitAdapterBase {

	public SigmobInitializer(Context context, JSONObject config) {
		super(context, config);
	}

	@Override
	public boolean init() {
		if (config == null || getContext() == null) return false;
		try {
			String objAppId = config.getString("appId");
			String objAppKey = config.getString("appKey");
			int state_switch = 0;
			try {
				// A missing or non-integer value keeps 0, which leaves personalized ads on.
				state_switch = config.getInt("state_switch");
			} catch (Throwable e) {
			}
			if (objAppId != null) {
				WindAds ads = WindAds.sharedAds();
				// state_switch 1 turns personalized ads off
				ads.setPersonalizedAdvertisingOn(state_switch != 1);
				WindAdOptions options = new WindAdOptions(objAppId, objAppKey);
				ads.startWithOptions(getContext(), options);
				return true;

			}
		} catch (Exception e) {
		}
		return false;
	}
}
