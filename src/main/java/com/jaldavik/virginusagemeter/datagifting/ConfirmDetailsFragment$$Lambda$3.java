/*
 * Adapts a CompoundButton.OnCheckedChangeListener to ConfirmDetailsFragment. Each toggle passes
 * the bound fragment, the button and its new checked state to the static access$2700.
 */
package com.jaldavik.virginusagemeter.datagifting;

import android.widget.CompoundButton;

final /* synthetic */ class ConfirmDetailsFragment$$Lambda$3 implements CompoundButton.OnCheckedChangeListener {
    private final ConfirmDetailsFragment arg$1;

    private ConfirmDetailsFragment$$Lambda$3(ConfirmDetailsFragment confirmDetailsFragment) {
        this.arg$1 = confirmDetailsFragment;
    }

    /**
     * Returns a new listener on each call, so each one stays tied to its own fragment.
     */
    public static CompoundButton.OnCheckedChangeListener lambdaFactory$(ConfirmDetailsFragment confirmDetailsFragment) {
        return new ConfirmDetailsFragment$$Lambda$3(confirmDetailsFragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ConfirmDetailsFragment.access$2700(this.arg$1, compoundButton, z);
    }
}
