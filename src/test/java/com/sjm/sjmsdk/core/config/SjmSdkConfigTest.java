/*
 * Checks placement lookup in SjmSdkConfig after loading five placements. Placement p1 has three
 * BannerAD entries (gdt, ks, MTG, in that order) with a RewardVideoAD entry between them, so
 * lookups must match on both id and type.
 */
package com.sjm.sjmsdk.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SjmSdkConfigTest {

    @Test
    public void placementsAreLookedUpByIdAndTypeAndFallBackInOrder() throws Exception {
        SjmSdkConfig config = SjmSdkConfig.instance();
        config.load("http://127.0.0.1:1", new JSONObject("{\"placements\":["
                + "{\"adId\":\"p1\",\"adType\":\"BannerAD\",\"platform\":\"gdt\",\"platformAdId\":\"g1\"},"
                + "{\"adId\":\"p1\",\"adType\":\"RewardVideoAD\",\"platform\":\"ks\",\"platformAdId\":\"k0\"},"
                + "{\"adId\":\"p1\",\"adType\":\"BannerAD\",\"platform\":\"ks\",\"platformAdId\":\"k1\"},"
                + "{\"adId\":\"p1\",\"adType\":\"BannerAD\",\"platform\":\"MTG\",\"platformAdId\":\"\"},"
                + "{\"adId\":\"p2\",\"adType\":\"BannerAD\",\"platform\":\"TT\",\"platformAdId\":\"t1\"}]}"));

        // The first BannerAD entry for p1 wins, which is gdt's g1.
        assertEquals("g1", config.getAdConfig("p1", "BannerAD").platformAdId);
        // This is the same id with another type, so the ks entry k0 is found rather than any
        // banner.
        assertEquals("k0", config.getAdConfig("p1", "RewardVideoAD").platformAdId);
        // An unknown id gives null rather than an empty config.
        assertNull(config.getAdConfig("p3", "BannerAD"));

        HashSet<String> tried = new HashSet<>(Arrays.asList("gdt"));
        // With gdt in the tried set, the next BannerAD entry in order is ks's k1. The rewarded ks
        // entry k0 is skipped because its type differs.
        assertEquals("k1", config.getAdConfigLunXun("p1", "BannerAD", tried, "g1").platformAdId);
        tried.add("ks");
        // With gdt and ks tried, MTG is still returned although its platformAdId is empty. isValid
        // is how a caller tells it apart.
        SjmSdkConfig.AdConfig last = config.getAdConfigLunXun("p1", "BannerAD", tried, "k1");
        assertEquals("MTG", last.platform);
        assertFalse(last.isValid());
        tried.add("MTG");
        // Once all three banner platforms are tried, the rotation gives null.
        assertNull(config.getAdConfigLunXun("p1", "BannerAD", tried, ""));

        // Counts only p1's BannerAD entries; the rewarded entry and p2's TT entry are left out.
        assertEquals(3, config.getAdBidingConfig("p1", "BannerAD").size());
    }
}
