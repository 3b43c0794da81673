/*
 * Initializes the Beizi ad SDK from a JSON config. init needs a config, a context and an appId. It
 * reads an optional state_switch, starts the SDK, and turns personalized ads on unless
 * state_switch is 1. It returns false when the config or context is null, when appId cannot be
 * read, or when an SDK call throws.
 */
package ads.beizi;

import android.content.Context;

import com.beizi.fusion.BeiZis;

import org.json.JSONObject;

import adbase.SdkInitAdapterBase;

public class BeiziInitializer extends SdkInitAdapterBase {
    /**
     * Stays 0 when state_switch is absent, which leaves personalized ads enabled.
     */
    public int stateSwitch=0;

    public BeiziInitializer(Context context, JSONObject config) {
        super(context, config);
    }

    @Override
    public boolean init() {
        if (this.config != null && this.getContext() != null) {
            String appId;
            try {
                appId = this.config.getString("appId");
            } catch (Throwable e) {
                return false;
            }
            try {
                // Optional key: a missing or non-integer value is swallowed and leaves stateSwitch
                // unchanged.
                stateSwitch=config.getInt("state_switch");
            }catch (Throwable e){
            }

            if (appId != null) {
                try {
                    BeiZis.init(getContext(), appId);
                    BeiZis.setSupportPersonalized(stateSwitch!=1);
                } catch (Throwable e) {
                    return false;
                }
            }
            // Returns true once appId is read and the SDK init did not throw.
            return true;
        }
        return false;
    }
}
