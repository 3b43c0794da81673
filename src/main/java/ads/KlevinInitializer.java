/*
 * Reads an app id and an optional state_switch flag from the JSON config, then starts
 * KlevinManager with a config whose custom controller allows phone-state use only when the flag is
 * 1. init returns false when the config or context is null or appId cannot be read, and true
 * otherwise. It also returns true when the SDK call throws, because that exception and both init
 * listener results are ignored.
 */
package ads;

import android.content.Context;

import com.tencent.klevin.KlevinConfig;
import com.tencent.klevin.KlevinCustomController;
import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.listener.InitializationListener;

import org.json.JSONObject;

import adbase.SdkInitAdapterBase;

public class KlevinInitializer extends SdkInitAdapterBase {
    public static final String TAG = "h";
    /**
     * Stays 0 when state_switch is missing or unreadable; the controller reads it on every call,
     * so later writes change its answer.
     */
    public int stateSwitch = 0;


    public KlevinInitializer(Context context, JSONObject config) {
        super(context, config);
    }

    @Override
    public boolean init() {
        String appId;
        if (this.config != null && getContext() != null) {
            try {
                appId = this.config.getString("appId");
            } catch (Throwable e) {
                return false;
            }
            try {
                this.stateSwitch = this.config.getInt("state_switch");
            } catch (Throwable e) {
            }
            if (appId != null) {
                try {
                    KlevinConfig.Builder customController = new KlevinConfig.Builder().appId(appId).debugMode(false).customController(new KlevinCustomController() {
                        public boolean isCanUsePhoneState() {
                            return KlevinInitializer.this.stateSwitch == 1;
                        }
                    });
                    KlevinManager.init(getContext(), customController.build(), new InitializationListener() {
                        public void onSuccess() {
                        }

                        public void onError(int code, String message) {
                        }
                    });
                } catch (Throwable e) {
                }
            }
            return true;
        }
        return false;
    }
}
