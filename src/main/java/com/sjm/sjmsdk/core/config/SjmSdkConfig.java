package com.sjm.sjmsdk.core.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's config: for each placement (adId, adType) the network entries to try, in the order the
 * config document gives them, and for each network its app id and keys. Filled by
 * SjmSdkManager.initSdk from one JSON document:
 * {"networks": {"TT": {"appId", "appName", ...}, "ks": {"appId"}, ...},
 * "placements": [{"adId", "adType", "platform", "platformAdId", "params", "bidType", "state",
 * "bidding", "initMode", "priority"}, ...]}.
 */
public class SjmSdkConfig {
    private static final SjmSdkConfig INSTANCE = new SjmSdkConfig();

    /**
     * The base URL given at init; reports and house ads are fetched under it.
     */
    public volatile String baseUrl;
    /**
     * Replaced as a whole by load and never edited, so a reader sees either the old list or the
     * new one.
     */
    private volatile List<AdConfig> adConfigs = Collections.emptyList();
    private volatile JSONObject networks = new JSONObject();
    private final Map<String, List<int[]>> adIdLimits = new HashMap<>();

    public static SjmSdkConfig instance() {
        return INSTANCE;
    }

    /**
     * One network entry of a placement.
     */
    public static class AdConfig {
        public String adId;
        public String adType;
        public String platform;
        public String platformAdId;
        public JSONObject params;
        public int bidType;
        public int state;
        public int bidding;
        public int initMode;
        public int priority;

        public boolean isValid() {
            return !TextUtils.isEmpty(platform) && !TextUtils.isEmpty(platformAdId);
        }
    }

    public void load(String baseUrl, JSONObject document) throws JSONException {
        // Throws if "placements" is missing. Each entry must also have adId, adType and platform,
        // or getString throws.
        JSONArray placements = document.getJSONArray("placements");
        List<AdConfig> configs = new ArrayList<>();
        for (int i = 0; i < placements.length(); i++) {
            JSONObject entry = placements.getJSONObject(i);
            AdConfig config = new AdConfig();
            config.adId = entry.getString("adId");
            config.adType = entry.getString("adType");
            config.platform = entry.getString("platform");
            // optString gives "" for a missing id, so platformAdId is never null and isValid then
            // answers false.
            config.platformAdId = entry.optString("platformAdId");
            JSONObject params = entry.optJSONObject("params");
            config.params = params != null ? params : new JSONObject();
            config.bidType = entry.optInt("bidType");
            config.state = entry.optInt("state");
            config.bidding = entry.optInt("bidding");
            config.initMode = entry.optInt("initMode");
            config.priority = entry.optInt("priority");
            configs.add(config);
        }
        // Assigned only after every entry has parsed, so a JSONException leaves the previous
        // config and base URL in place.
        this.adConfigs = configs;
        JSONObject networks = document.optJSONObject("networks");
        this.networks = networks != null ? networks : new JSONObject();
        this.baseUrl = baseUrl;
    }

    /**
     * The networks the config names, each with its app id and keys.
     */
    public JSONObject getNetworks() {
        return networks;
    }

    /**
     * The entry of one network (by its platform key), or null when the config names none.
     */
    public JSONObject getNetworkConfig(String key) {
        return networks.optJSONObject(key);
    }

    /**
     * The first entry of the placement, or null when the config has none.
     */
    public AdConfig getAdConfig(String adId, String adType) {
        // An empty tried set and no failed id make this the placement's first entry in document
        // order.
        return getAdConfigLunXun(adId, adType, new HashSet<String>(), null);
    }

    /**
     * The next entry of the placement to try after a failure: the first whose platform is not in
     * triedPlatforms and whose platform ad id is not the one that failed; null when none is left.
     */
    public AdConfig getAdConfigLunXun(String adId, String adType, HashSet<String> triedPlatforms, String failedId) {
        for (AdConfig config : getAdBidingConfig(adId, adType)) {
            // platformAdId is never null, so a null failedId excludes no entry by id. Example:
            // with entries ks then TT and tried {ks}, this returns the TT entry.
            if (!triedPlatforms.contains(config.platform) && !config.platformAdId.equals(failedId)) {
                return config;
            }
        }
        return null;
    }

    /**
     * Every entry of the placement, for an auction across networks.
     */
    public List<AdConfig> getAdBidingConfig(String adId, String adType) {
        List<AdConfig> result = new ArrayList<>();
        for (AdConfig config : adConfigs) {
            if (config.adId.equals(adId) && config.adType.equals(adType)) {
                result.add(config);
            }
        }
        return result;
    }

    /**
     * Records that a network answered the placement with an error that limits further loads.
     */
    public void addAdIdLimit(String adId, int errorCode, int subCode) {
        synchronized (adIdLimits) {
            // Every error is appended, duplicates included, so a placement's list grows with each
            // call.
            List<int[]> limits = adIdLimits.get(adId);
            if (limits == null) {
                limits = new ArrayList<>();
                adIdLimits.put(adId, limits);
            }
            limits.add(new int[] {errorCode, subCode});
        }
    }
}
