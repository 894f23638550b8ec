/*
 * Adapts a View.OnClickListener to ConfirmDetailsFragment. The factory binds one fragment, and
 * each click passes that fragment and the clicked view to the static access$2600.
 */
package com.jaldavik.virginusagemeter.datagifting;

import android.view.View;

final /* synthetic */ class ConfirmDetailsFragment$$Lambda$1 implements View.OnClickListener {
    private final ConfirmDetailsFragment arg$1;

    private ConfirmDetailsFragment$$Lambda$1(ConfirmDetailsFragment confirmDetailsFragment) {
        this.arg$1 = confirmDetailsFragment;
    }

    /**
     * Returns a new listener on each call, so every listener stays bound to the fragment it was
     * given.
     */
    public static View.OnClickListener lambdaFactory$(ConfirmDetailsFragment confirmDetailsFragment) {
        return new ConfirmDetailsFragment$$Lambda$1(confirmDetailsFragment);
    }

    @Override
    public void onClick(View view) {
        ConfirmDetailsFragment.access$2600(this.arg$1, view);
    }
}
