package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import jalvotra.DspInitializer;
import server.LocalAdServer;

/** Starts the stand-in server and the house-ad layer on it, as SjmSdkManager.initSdk does. */
public final class Dsp {
    private Dsp() {
    }

    public static LocalAdServer start() throws Exception {
        LocalAdServer server = new LocalAdServer();
        SjmSdkConfig.instance().load(server.baseUrl(), new JSONObject("{\"placements\":[]}"));
        DspInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "device", "1.0", "channel");
        return server;
    }

    /** Lets an installed app take the link, as the house-ad code opens it. */
    public static void resolvable(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.game";
        info.activityInfo.name = "com.game.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent().setData(Uri.parse(uri)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), info);
    }
}
