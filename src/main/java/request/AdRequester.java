package request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import network.NetworkCallbacks;

import org.json.JSONObject;

/**
 * Posts event reports to the report path under the base URL given at init, off the main thread,
 * and hands the answer to its callback on the main thread.
 */
public class AdRequester {
    public static final String REPORT_PATH = "/report";

    private final NetworkCallbacks.RequestCallback callback;

    public AdRequester(Activity activity, NetworkCallbacks.RequestCallback callback) {
        this.callback = callback;
    }

    public void send(final AdRequest2 request) {
        // The base URL is read when send is called, not when the requester is built.
        final String url = SjmSdkConfig.instance().baseUrl + REPORT_PATH;
        // One thread per report, so reports may finish in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                String error = null;
                try {
                    // Building the body, the exchange and parsing share one catch: any failure is
                    // passed on as the exception's text, with json null.
                    json = new JSONObject(http(url, request.toJson().toString()));
                } catch (Exception e) {
                    error = e.toString();
                }
                final JSONObject result = json;
                final String reason = error;
                // The callback always runs on the main looper, after failure as well.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result, reason);
                    }
                });
            }
        }).start();
    }

    /**
     * One blocking HTTP exchange: a GET when body is null, else a POST of the JSON body. Answers
     * the response text, or throws for a status other than 200.
     */
    public static String http(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds to connect and ten between reads; a slow server makes the call throw rather
        // than hold the thread.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (body != null) {
                // Output and method must be set before getOutputStream opens the connection.
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            // Any other status, other 2xx codes included, throws before the body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Bytes are gathered in 4096-byte chunks and decoded as UTF-8 only at the end, so
                // a character split across two chunks stays whole.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    text.write(buffer, 0, n);
                }
                return text.toString("UTF-8");
            }
        } finally {
            // Runs on success and after every throw.
            connection.disconnect();
        }
    }
}
