/*
 * Wraps one private SharedPreferences file for string settings and for remembering which report
 * URLs were already sent. getInstance creates the single store from the first context it sees, and
 * the file opens lazily on first read or write. Report URLs are kept as hashes in a JSON array
 * string under report_url.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;

import org.json.JSONArray;

import jalvotra.DspInitializer;

import hashing.HashUtil;

public class PreferenceStore {
    public Context context;
    public SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    public static String getStoredString(Context context, String storedKey) {
        return getInstance(context).getString(storedKey);
    }

    public static void putStoredString(Context context, String storedKey, String value) {
        getInstance(context).putString(storedKey, value);
    }

    public static volatile PreferenceStore instance = null;

    /**
     * Double-checked creation: the volatile field lets later callers skip the lock, and a context
     * passed after the first call is ignored.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (DspInitializer.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * If context is null or opening fails, null is returned and the next call tries again.
     */
    public final SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            if (context != null) {
                try {
                    preferences = context.getSharedPreferences("HZ_sjm_DSP_Config", Context.MODE_PRIVATE);
                } catch (Exception e) {
                    preferences = null;
                }
            }
        }
        return preferences;
    }

    /**
     * A missing key gives an empty string; if the preferences could not be opened the call fails
     * inside the try and returns null.
     */
    public String getString(String key) {
        SharedPreferences prefs = getPreferences(context);
        try {
            return prefs.getString(key, "");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Matches by substring on the stored array text; any failure counts as not reported.
     */
    public boolean isReported(String reportUrl) {
        boolean reported = false;
        try {
            String digest = HashUtil.digest(reportUrl);
            String reportUrls = getString("report_url");
            reported = !TextUtils.isEmpty(reportUrls)&&reportUrls.contains(digest);
        } catch (Throwable e) {
        }
        return reported;
    }

    /**
     * Appends without checking for duplicates: stored ["h1"] plus a new hash h2 becomes
     * ["h1","h2"], and with nothing stored a one-element array is written; any error drops the
     * update.
     */
    public void addReportUrl(String reportUrl) {
        if (TextUtils.isEmpty(reportUrl)) return;
        try {
            String digest = HashUtil.digest(reportUrl);
            String[]mUrlHashes = new String[]{digest};
            String reportUrls = getString("report_url");
            JSONArray jsonArray = null;
            if(TextUtils.isEmpty(reportUrls)){
                jsonArray = new JSONArray(Arrays.asList(mUrlHashes));
            }else{
                jsonArray = new JSONArray(reportUrls);
                int len = jsonArray.length();
                jsonArray.put(len,digest);
            }
            putString("report_url",jsonArray.toString());
        } catch (Throwable e) {
        }
    }

    /**
     * A null key is ignored, a null value is stored as an empty string, and commit writes
     * synchronously.
     */
    public void putString(String key, String value) {
        if (key == null) {
            return;
        }
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value == null ? "" : value);
        edit.commit();
    }
}
