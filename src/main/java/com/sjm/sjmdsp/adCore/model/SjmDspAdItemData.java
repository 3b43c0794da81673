package com.sjm.sjmdsp.adCore.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One house (DSP) ad as the server describes it; it travels to the landing page in an Intent.
 */
public class SjmDspAdItemData implements Serializable {
    public String id;
    /** The deep link that the ad opens. */
    public String dpk;
    /** The landing page. */
    public String url;
    /** The image that a banner shows. */
    public String image;
    /**
     * Built along with the item, so it exists even when the JSON has no adAction. Its fields then
     * stay null.
     */
    public SjmDspAdAction adAction = new SjmDspAdAction();

    /**
     * Reads an item as the DSP server sends it.
     */
    public static SjmDspAdItemData fromJson(JSONObject json) {
        SjmDspAdItemData item = new SjmDspAdItemData();
        // optString gives an empty string for a missing key, so these four fields are never null
        // after fromJson.
        item.id = json.optString("id");
        item.dpk = json.optString("dpk");
        item.url = json.optString("url");
        item.image = json.optString("image");
        // A missing or non-object adAction leaves every adAction field null.
        JSONObject action = json.optJSONObject("adAction");
        if (action != null) {
            item.adAction.package_name = action.optString("package_name");
            item.adAction.schema = action.optString("schema");
            item.adAction.app_store = action.optString("app_store");
            item.adAction.apk_url = action.optString("apk_url");
        }
        return item;
    }
}
