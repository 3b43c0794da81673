package com.sjm.sjmsdk.ad.express;

import com.sjm.sjmsdk.ad.SjmAdError;

import java.util.List;

/**
 * Receives the ads of a full-screen feed video request.
 */
public interface SjmExpressFeedFullVideoListener {
    /**
     * One call delivers every ad of the request as a list.
     */
    void onSjmFeedFullVideoLoad(List<SjmExpressFeedFullVideoAd> ads);

    void onSjmAdError(SjmAdError error);
}
