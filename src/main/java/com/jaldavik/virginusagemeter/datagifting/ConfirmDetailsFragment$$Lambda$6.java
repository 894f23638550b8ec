/*
 * Adapts a View.OnClickListener to ConfirmDetailsFragment. Each click passes the bound fragment
 * and the clicked view to the static access$3000.
 */
package com.jaldavik.virginusagemeter.datagifting;

import android.view.View;

final /* synthetic */ class ConfirmDetailsFragment$$Lambda$6 implements View.OnClickListener {
    private final ConfirmDetailsFragment arg$1;

    private ConfirmDetailsFragment$$Lambda$6(ConfirmDetailsFragment confirmDetailsFragment) {
        this.arg$1 = confirmDetailsFragment;
    }

    /**
     * Returns a new listener on each call, so every listener stays bound to the fragment it was
     * given.
     */
    public static View.OnClickListener lambdaFactory$(ConfirmDetailsFragment confirmDetailsFragment) {
        return new ConfirmDetailsFragment$$Lambda$6(confirmDetailsFragment);
    }

    @Override
    public void onClick(View view) {
        ConfirmDetailsFragment.access$3000(this.arg$1, view);
    }
}
