/*
 * Maps each content key to one string resource and reads its text through Util, so the fine print
 * and URLs come from the app's own resources.
 */
package com.jaldavik.virginusagemeter.util;

import android.support.annotation.StringRes;

import com.jaldavik.virginusagemeter.R;

/**
 * Managed content the app ships with: HTML fine print and link URLs, by key.
 */
public final class CMS {

    /**
     * Each key holds exactly one resource id, so a new key needs its own string resource.
     */
    public enum Key {
        PAYMENT_LINK_FIRST(R.string.cms_payment_link_first),
        PAYMENT_LINK_SECOND(R.string.cms_payment_link_second),
        PAYMENT_LINK_THIRD(R.string.cms_payment_link_third),
        FINEPRINT_DATA_BREAKDOWN_BODY(R.string.cms_fineprint_data_breakdown_body),
        FINEPRINT_DATA_BREAKDOWN_CTA_ONE(R.string.cms_fineprint_data_breakdown_cta_one),
        FINEPRINT_DATA_BREAKDOWN_CTA_TWO(R.string.cms_fineprint_data_breakdown_cta_two),
        FINEPRINT_DATA_BREAKDOWN_CTA_ONE_URL(R.string.cms_fineprint_data_breakdown_cta_one_url),
        FINEPRINT_DATA_BREAKDOWN_CTA_TWO_URL(R.string.cms_fineprint_data_breakdown_cta_two_url);

        /**
         * The annotation lets lint flag an id that is not a string resource.
         */
        @StringRes
        private final int content;

        Key(@StringRes int content) {
            this.content = content;
        }
    }

    private CMS() {
    }

    /**
     * Depends on Util.init having run, because Util.getString reads the context stored there.
     */
    public static String getValue(Key key) {
        return Util.getString(key.content);
    }
}
