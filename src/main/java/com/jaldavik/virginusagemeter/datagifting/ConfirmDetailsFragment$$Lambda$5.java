/*
 * Adapts a View.OnClickListener to ConfirmDetailsFragment. Each click passes the bound fragment
 * and the clicked view to the static access$2900.
 */
package com.jaldavik.virginusagemeter.datagifting;

import android.view.View;

final /* synthetic */ class ConfirmDetailsFragment$$Lambda$5 implements View.OnClickListener {
    private final ConfirmDetailsFragment arg$1;

    private ConfirmDetailsFragment$$Lambda$5(ConfirmDetailsFragment confirmDetailsFragment) {
        this.arg$1 = confirmDetailsFragment;
    }

    /**
     * Returns a new listener on each call, so every listener stays bound to the fragment it was
     * given.
     */
    public static View.OnClickListener lambdaFactory$(ConfirmDetailsFragment confirmDetailsFragment) {
        return new ConfirmDetailsFragment$$Lambda$5(confirmDetailsFragment);
    }

    @Override
    public void onClick(View view) {
        ConfirmDetailsFragment.access$2900(this.arg$1, view);
    }
}
