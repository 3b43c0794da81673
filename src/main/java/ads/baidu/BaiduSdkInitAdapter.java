/*
 * Configures and starts the Baidu ad SDK from the JSON config held by the base class. init reads
 * the app id and sets the personalised-ads limit from an optional state_switch value. It then
 * applies the device-permission choices of the shared privacy controller and only after that
 * initialises the SDK. It returns false when the config or context is missing, or when reading the
 * app id or building the config throws.
 */
package ads.baidu;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

import org.json.JSONObject;

import ads.permission.AdSdkManager;
import app.ad.sdk.SdkTagSource;
import adbase.SdkInitAdapterBase;

public class BaiduSdkInitAdapter extends SdkInitAdapterBase {
    public static final String tag = SdkTagSource.class.getSimpleName();

    public BaiduSdkInitAdapter(Context context, JSONObject mJsonData){
        super(context, mJsonData);

    }

    @Override
    public boolean init() {
        if (config != null && getContext() != null) {
            try {
                // getString throws JSONException when appId is absent; the outer catch turns that
                // into a false result.
                String objAppId = config.getString("appId");
                String appIdLog = "SjmBdSdkInitAdapter.objAppId=" + objAppId;
                int state_switch = 0; //0:开启个性化推荐 1:关闭个性化推荐
                try {
                    // A missing or non-integer state_switch throws and is swallowed, leaving 0, so
                    // personalised ads are not limited by default.
                    state_switch = config.getInt("state_switch");
                }catch (Throwable e){}
                MobadsPermissionSettings.setLimitPersonalAds(state_switch==1);
                BDAdConfig mAdConfig = new BDAdConfig.Builder()
                        .setAppsid(objAppId)
                        .setDialogParams(new BDDialogParams.Builder()
                                //弹窗模式
                                .setDlDialogType(0)
                                // 弹窗动画
                                .setDlDialogAnimStyle(0)
                                .build()).build(getContext());
                // Any failure here, including a null delegate, is swallowed, so the SDK is still
                // initialised without these settings.
                try {
                    AdSdkManager.PrivacyController sdkDelegate = AdSdkManager.getInstance().getDelegate();
                    MobadsPermissionSettings.setPermissionReadDeviceID(sdkDelegate.isCanUsePhoneState());//是否允许读取设备ID
                    MobadsPermissionSettings.setPermissionAppList(sdkDelegate.isCanUseBackground());//是否允许读取app列表

                    MobadsPermissionSettings.setPermissionLocation(sdkDelegate.isCanUseLocation());//是否允许sdk读取用户的位置信息

                    MobadsPermissionSettings.setPermissionStorage(sdkDelegate.isCanUseWriteExternal());//是否允许sdk写sd卡
                }catch (Throwable e){}

                // Runs after the permission settings, so the SDK starts with them already applied.
                mAdConfig.init();
                return true;
            }catch (Exception e){
                String errorLog = "SjmBdSdkInitAdapter.e=" + e.toString();
                return false;
            }
        }
        return false;
    }
}
