package net;

import org.json.JSONException;
import org.json.JSONObject;

import request.RequestParams;
import sjm.xuitls.ex.HttpException;
import sjm.xuitls.x;

/**
 * A GET to the DSP server, whose answer is a JSON object with the server's own "code" and "msg".
 */
public final class HttpRequest {
    private HttpRequest() {
    }

    public interface Callback {
        /** The request failed: an HTTP status other than 200, no connection, or no JSON. */
        void onFailure(HttpException ex, String msg);

        /** The server answered; type is the one the request was started with. */
        void onSuccess(int code, String msg, JSONObject json, String type);
    }

    /**
     * type comes back unchanged in onSuccess, so one callback can tell its requests apart.
     */
    public static void get(String url, final String type, final Callback callback) {
        x.http().get(new RequestParams(url), new sjm.xuitls.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject json;
                try {
                    json = new JSONObject(result);
                } catch (JSONException e) {
                    // A body that is not JSON is reported through onFailure, like a transport
                    // error.
                    onError(e, false);
                    return;
                }
                // A missing "code" reads as 0 and a missing "msg" as an empty string; the caller
                // decides what counts as success.
                callback.onSuccess(json.optInt("code"), json.optString("msg"), json, type);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Other throwables are wrapped with code 0 and their text, so onFailure always
                // gets an HttpException.
                HttpException error = ex instanceof HttpException ? (HttpException) ex : new HttpException(0, ex.toString());
                callback.onFailure(error, error.getMessage());
            }

            // A cancelled request calls neither callback method.
            @Override
            public void onCancelled(sjm.xuitls.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
