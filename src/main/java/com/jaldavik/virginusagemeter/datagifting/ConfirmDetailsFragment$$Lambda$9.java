/*
 * Adapts a dialog button listener to the static access$3400, passing the dialog and the button
 * int. It captures no fragment, so one shared instance serves every caller.
 */
package com.jaldavik.virginusagemeter.datagifting;

import android.content.DialogInterface;

final /* synthetic */ class ConfirmDetailsFragment$$Lambda$9 implements DialogInterface.OnClickListener {
    private static final ConfirmDetailsFragment$$Lambda$9 instance = new ConfirmDetailsFragment$$Lambda$9();

    private ConfirmDetailsFragment$$Lambda$9() {
    }

    /**
     * Returns the same listener each time rather than creating a new one.
     */
    public static DialogInterface.OnClickListener lambdaFactory$() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ConfirmDetailsFragment.access$3400(dialogInterface, i);
    }
}
