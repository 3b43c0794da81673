package com.sjm.sjmsdk.ad;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;

/**
 * Callbacks of a DuoWan task wall.
 */
public interface SjmDwTaskListener {
    /**
     * Tasks arrive as raw JSON, or as a ready fragment through the next callback.
     */
    void onSjmAdLoad(JSONArray tasks);

    void onSjmAdLoadFragment(Fragment fragment);

    void onSjmAdError(SjmAdError error);
}
