/*
 * Initializes the Kuaishou ad SDK, either from a JSON config or from a bare app id. Each of the
 * three entry points builds an SdkConfig for the app id and tries to attach a KsCustomController
 * whose callbacks all forward to the privacy delegate from AdSdkManager. It then calls
 * KsAdSDK.init followed by KsAdSDK.start. init and initDelayed also read state_switch to set
 * personal recommendation. When a "pkg" key is present, they store that package name in
 * SjmKsContext and run KsConfigInjector before init. Failures caught by each method's outer
 * handler come back as false.
 */
package adapter.kuaishou;

import android.content.Context;
import android.location.Location;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;
import com.sjm.sjmsdk.adSdk.ks.SjmKsContext;

import java.util.List;

import org.json.JSONObject;

import ads.permission.AdSdkManager;
import app.ad.sdk.SdkTagSource;
import adbase.SdkInitAdapterBase;

public class KsSdkInitAdapter extends SdkInitAdapterBase {
	/**
	 * Holds the simple name of SdkTagSource, not of this adapter.
	 */
	public final static String TAG = SdkTagSource.class.getSimpleName();

	public KsSdkInitAdapter(Context context, JSONObject config) {
		super(context, config);
	}

	/**
	 * Returns true only once KsAdSDK.init and start have both returned. A null config or context,
	 * a missing appId (getString throws), or any Throwable from the SDK calls gives false.
	 */
	@Override
	public boolean init() {
		try {
			if (config == null || getContext() == null) {
				return  false;
			}
			String appId=config.getString("appId");
			// Defaults to 0, and the inner catch swallows a missing or non-integer value, so in
			// those cases personal recommendation stays on.
			int state_switch = 0;
			try {
				state_switch = config.getInt("state_switch");
			} catch (Throwable e) {

			}

			/*state_switch为1时关闭个性化推荐，否则开启*/
			KsAdSDK.setPersonalRecommend(state_switch != 1);
			/*
			 * 快手广告sdk初始化。
			 */
			SdkConfig.Builder builder = new SdkConfig.Builder()
					.appId(appId)
					.showNotification(true)
					.debug(true);
			// Attaching the privacy controller has its own catch. If fetching the delegate throws,
			// the builder goes on without a custom controller and the SDK is still initialized.
			try {
			// The delegate is fetched once here. Each callback below asks it at the time the SDK
			// calls, so answers reflect the delegate's state at that moment.
			final AdSdkManager.PrivacyController privacy =  AdSdkManager.getInstance().getDelegate();
			builder.customController(new KsCustomController() {
						/*
						 * 是否允许获取Oaid
						 */
						@Override
						public boolean canUseOaid() {
							return privacy.isCanUseAndroidId();
						}

						/*
						 * 获取Oaid
						 */
						@Override
						public String getOaid() {
							return privacy.getDevOaid();
						}

						/*
						 * SDK获取应用安装列表
						 */
						@Override
						public List<String> getInstalledPackages() {
							return privacy.getInstalledPackages();
						}

						/*
						 * 是否允许SDK采集地理地址信息
						 */
						@Override
						public boolean canReadLocation() {
							return privacy.isCanUseLocation();
						}

						@Override
						public boolean canUsePhoneState() {
							return privacy.isCanUsePhoneState();
						}

						@Override
						public Location getLocation() {
							return privacy.getLastLocation();
						}

						@Override
						public String getImei() {
							return privacy.getDevImei();
						}

						@Override
						public String[] getImeis() {
							return privacy.getPermissions();
						}

						@Override
						public boolean canReadInstalledPackages() {
							return privacy.isCanUseBackground();
						}

						@Override
						public boolean canUseStoragePermission() {
							return privacy.isCanUseWriteExternal();
						}

						@Override
						public boolean canUseMacAddress() {
							return privacy.isCanUseWifiState();
						}

						@Override
						public boolean canUseNetworkState() {
							return privacy.isCanUseSensor();
						}

						@Override
						public String getMacAddress() {
							return privacy.getMacAddress();
						}

						@Override
						public String getAndroidId() {
							return privacy.getAndroidId();
						}
					});
			}catch (Throwable e){}
			// With "pkg", the package name is set on SjmKsContext and KsConfigInjector runs, both
			// before KsAdSDK.init. Both branches then init and start the SDK the same way.
			if(config.has("pkg")) {
				String source = config.getString("pkg");
				SjmKsContext.getInstance(getContext()).packageName = source;
				KsConfigInjector.configure(getContext(),"","");
				if (appId != null) {
					KsAdSDK.init(getContext(), builder.build());
					KsAdSDK.start();
				} else {
					return false;
				}
			}else {
				if (appId != null) {
					KsAdSDK.init(getContext(), builder.build());
					KsAdSDK.start();
				} else {
					return false;
				}
			}
		} catch (Throwable e) {
			// Catches Throwable, so Errors from the SDK also become false here, unlike the
			// Exception handlers in the other two methods.
			return false;
		}
		return true;
	}

	/**
	 * Ignores the config entirely. It does not call setPersonalRecommend and does no "pkg"
	 * handling. The builder is filled before appId is checked, and a null appId returns false
	 * without initializing.
	 */
	public boolean initWithAppId(String appId) {
		try {
			if (getContext() == null) {
				return  false;
			}
			SdkConfig.Builder builder = new SdkConfig.Builder()
					.appId(appId)
					.showNotification(true)
					.debug(true);
			try {
				final AdSdkManager.PrivacyController privacy =  AdSdkManager.getInstance().getDelegate();
				builder.customController(new KsCustomController() {
					/*
					 * 是否允许获取Oaid
					 */
					@Override
					public boolean canUseOaid() {
						return privacy.isCanUseAndroidId();
					}

					/*
					 * 获取Oaid
					 */
					@Override
					public String getOaid() {
						return privacy.getDevOaid();
					}

					/*
					 * SDK获取应用安装列表
					 */
					@Override
					public List<String> getInstalledPackages() {
						return privacy.getInstalledPackages();
					}

					/*
					 * 是否允许SDK采集地理地址信息
					 */
					@Override
					public boolean canReadLocation() {
						return privacy.isCanUseLocation();
					}

					@Override
					public boolean canUsePhoneState() {
						return privacy.isCanUsePhoneState();
					}

					@Override
					public Location getLocation() {
						return privacy.getLastLocation();
					}

					@Override
					public String getImei() {
						return privacy.getDevImei();
					}

					@Override
					public String[] getImeis() {
						return privacy.getPermissions();
					}

					@Override
					public boolean canReadInstalledPackages() {
						return privacy.isCanUseBackground();
					}

					@Override
					public boolean canUseStoragePermission() {
						return privacy.isCanUseWriteExternal();
					}

					@Override
					public boolean canUseMacAddress() {
						return privacy.isCanUseWifiState();
					}

					@Override
					public boolean canUseNetworkState() {
						return privacy.isCanUseSensor();
					}

					@Override
					public String getMacAddress() {
						return privacy.getMacAddress();
					}

					@Override
					public String getAndroidId() {
						return privacy.getAndroidId();
					}
				});
			}catch (Throwable e){}
			if (appId != null) {
				KsAdSDK.init(getContext(), builder.build());
				KsAdSDK.start();
			} else {
				return false;
			}
		}catch (Exception e){
			// Catches only Exception, so an Error thrown during SDK setup propagates to the
			// caller.
			return false;
		}
		return true;
	}

	/**
	 * Follows the same steps as init, but the "pkg" preparation sits ahead of a single
	 * init-and-start path. Its outer catch takes Exception rather than Throwable.
	 */
	public boolean initDelayed() {
		try {
			if (config == null || getContext() == null) {
				return  false;
			}
			String appId=config.getString("appId");
			int state_switch = 0;
			try {
				state_switch = config.getInt("state_switch");
			} catch (Throwable e) {

			}
			/*state_switch为1时关闭个性化推荐，否则开启*/
			KsAdSDK.setPersonalRecommend(state_switch != 1);
			SdkConfig.Builder builder = new SdkConfig.Builder()
					.appId(appId)
					.showNotification(true)
					.debug(true);
			try {
			final AdSdkManager.PrivacyController privacy =  AdSdkManager.getInstance().getDelegate();
			builder.customController(new KsCustomController() {

						/*
						 * 是否允许获取Oaid
						 */
						@Override
						public boolean canUseOaid() {
							return privacy.isCanUseAndroidId();
						}

						/*
						 * 获取Oaid
						 */
						@Override
						public String getOaid() {
							return privacy.getDevOaid();
						}

						/*
						 * SDK获取应用安装列表
						 */
						@Override
						public List<String> getInstalledPackages() {
							return privacy.getInstalledPackages();
						}

						/*
						 * 是否允许SDK采集地理地址信息
						 */
						@Override
						public boolean canReadLocation() {
							return privacy.isCanUseLocation();
						}

						@Override
						public boolean canUsePhoneState() {
							return privacy.isCanUsePhoneState();
						}

						@Override
						public Location getLocation() {
							return privacy.getLastLocation();
						}

						@Override
						public String getImei() {
							return privacy.getDevImei();
						}

						@Override
						public String[] getImeis() {
							return privacy.getPermissions();
						}


						@Override
						public boolean canReadInstalledPackages() {
							return privacy.isCanUseBackground();
						}

						@Override
						public boolean canUseStoragePermission() {
							return privacy.isCanUseWriteExternal();
						}

						@Override
						public boolean canUseMacAddress() {
							return privacy.isCanUseWifiState();
						}

						@Override
						public boolean canUseNetworkState() {
							return privacy.isCanUseSensor();
						}

						@Override
						public String getMacAddress() {
							return privacy.getMacAddress();
						}

						@Override
						public String getAndroidId() {
							return privacy.getAndroidId();
						}
					});
			}catch (Throwable e){}
			// The same "pkg" rule as init.
			if(config.has("pkg")) {
				String source = config.getString("pkg");
				SjmKsContext.getInstance(getContext()).packageName = source;
				KsConfigInjector.configure(getContext(),"","");
			}
			if (appId != null) {
				KsAdSDK.init(getContext(), builder.build());
				KsAdSDK.start();
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

}
