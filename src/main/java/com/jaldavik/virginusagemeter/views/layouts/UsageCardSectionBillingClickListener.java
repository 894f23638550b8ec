/*
 * Click listener that passes each click, together with the billing section it was created for, to
 * UsageCardSectionBilling.handleClick. The private constructor means instances come only from
 * create.
 */
package com.jaldavik.virginusagemeter.views.layouts;

import android.view.View;

final class UsageCardSectionBillingClickListener implements View.OnClickListener {

    private final UsageCardSectionBilling billing;

    private UsageCardSectionBillingClickListener(final UsageCardSectionBilling billing) {

        this.billing = billing;
    }

    public static View.OnClickListener create(final UsageCardSectionBilling billing) {

        return new UsageCardSectionBillingClickListener(billing);
    }

    @Override
    public void onClick(final View v) {

        UsageCardSectionBilling.handleClick(this.billing, v);
    }
}
