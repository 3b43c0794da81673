package com.sjm.sjmdsp.adCore.model;

import java.io.Serializable;

/**
 * One house (DSP) ad as the server describes it; it travels to the landing page in an Intent.
 */
public class SjmDspAdItemData implements Serializable {
    public String id;
    /** The deep link that the ad opens. */
    public String dpk;
    /** The landing page. */
    public String url;
    public SjmDspAdAction adAction = new SjmDspAdAction();
}
