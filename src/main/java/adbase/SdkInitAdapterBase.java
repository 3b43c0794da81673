package adbase;

import android.content.Context;

import org.json.JSONObject;

/**
 * Starts one ad network's SDK from that network's entry of the config (its app id and keys).
 */
public abstract class SdkInitAdapterBase {
    /**
     * The context is fixed at construction. config is public, so init reads whatever it holds when
     * init runs.
     */
    private final Context context;
    public JSONObject config;

    public SdkInitAdapterBase(Context context, JSONObject config) {
        this.context = context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Starts the SDK; false when the config or the context cannot start it.
     */
    public abstract boolean init();
}
