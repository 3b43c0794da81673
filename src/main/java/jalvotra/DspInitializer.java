/*
 * Process-wide singleton that sets up shared SDK state and fetches a DSP token. init stores the
 * context and device details in SdkConfig, initialises xUtils and the platform SDK, and marks
 * itself initialised. It then requests the token from the configured base URL. onSuccess stores
 * the token on a 200 response, and both callbacks clear loading.
 */
package jalvotra;

import android.app.Application;
import android.content.Context;

import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import org.json.JSONObject;

import net.HttpRequest;
import platform.PlatformSdk;
import app.prefs.SdkConfig;
import sjm.xuitls.ex.HttpException;
import sjm.xuitls.x;

/**
 * Central initializer for DSP ads. Handles token acquisition and platform SDK init.
 */
public class DspInitializer implements HttpRequest.Callback {

    public static DspInitializer instance;

    /** Where the DSP server hands out the token, under the base URL given at init. */
    public static final String TOKEN_PATH = "/dsp/token";

    public boolean inited = false;

    public String appId;
    public boolean loading;


    /**
     * Creates the instance lazily under a class lock and checks again inside it, so two racing
     * callers get the same instance.
     */
    public static DspInitializer getInstance() {
        if (instance==null) {
            synchronized (DspInitializer.class) {
                if (instance ==null){
                    instance = new DspInitializer();
                }
            }
        }
        return instance;
    }


    @Override
    public void onFailure(HttpException ex, String msg) {
        // A failure only clears the loading flag and leaves inited unchanged.
        loading = false;
    }

    @Override
    public void onSuccess(int code, String msg, JSONObject json, String type) {
        if (code==200){
            inited = true;
            try {
                // A missing token key throws JSONException, which the empty catch swallows,
                // leaving inited true but no token stored.
                String token = json.getString("token");
                if (token!=null){
                    SdkConfig.setToken(token);
                }
            } catch (Exception e) {
            }
        }
        loading = false;
    }

    public void init(Context context, String deviceId, String sdkVersion, String channelId) {

        SdkConfig.context = context;
        SdkConfig.channelId = channelId;
        SdkConfig.deviceId = deviceId;
        SdkConfig.sdkVersion = sdkVersion;

        // context must be the Application object itself; any other Context makes this cast throw
        // ClassCastException.
        Application application = (Application) context;
        x.Ext.init(application);
        SdkConfig.init(context);

        PlatformSdk.init(application);
        // inited is set here before the token request, so it stays true even if that request later
        // fails.
        markReady();
        loading = true;
        // The result arrives through this object's onSuccess or onFailure.
        HttpRequest.get(SjmSdkConfig.instance().baseUrl + TOKEN_PATH, "token", this);

    }


    public final void markReady() {
        inited = true;
    }
}
