package host;

import android.app.Activity;
import android.os.Bundle;

import com.sjm.sjmsdk.SjmSdk;
import com.sjm.sjmsdk.SjmSdkManager;
import com.sjm.sjmsdk.ad.SjmAdError;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import server.LocalAdServer;

/**
 * The example host: starts the stand-in server with example/config.json, starts the SDK from it
 * and prints what the SDK tells it; finishes when done.
 */
public class ExampleActivity extends Activity {
    private LocalAdServer server;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            server = new LocalAdServer();
            server.serve(SjmSdkManager.CONFIG_PATH, new String(Files.readAllBytes(new File("example/config.json").toPath()), "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        SjmSdkManager.instance().initSdk(this, server.baseUrl(), new SjmSdk.SjmSdkInitListener() {
            @Override
            public void onSjmSdkInitSuccess() {
                System.out.println("init: success");
                finish();
            }

            @Override
            public void onSjmSdkInitError(SjmAdError error) {
                System.out.println("init: error " + error.getErrorCode() + " " + error.getErrorMsg());
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        server.stop();
        super.onDestroy();
    }
}
