/*
 * Adapts a dialog button listener to ConfirmDetailsFragment. The fragment and a TextDialogBuilder
 * are captured once. Each click passes both of them to the static access$3200, together with the
 * dialog that was clicked and the int that identifies the button.
 */
package com.jaldavik.virginusagemeter.datagifting;

import android.content.DialogInterface;

final /* synthetic */ class ConfirmDetailsFragment$$Lambda$8 implements DialogInterface.OnClickListener {
    private final ConfirmDetailsFragment arg$1;
    private final ConfirmDetailsFragment.TextDialogBuilder arg$2;

    private ConfirmDetailsFragment$$Lambda$8(ConfirmDetailsFragment confirmDetailsFragment, ConfirmDetailsFragment.TextDialogBuilder textDialogBuilder) {
        this.arg$1 = confirmDetailsFragment;
        this.arg$2 = textDialogBuilder;
    }

    /**
     * Returns a new listener on each call. Unlike the Runnable in Lambda$10, the dialog is not
     * captured here; it comes in with each click.
     */
    public static DialogInterface.OnClickListener lambdaFactory$(ConfirmDetailsFragment confirmDetailsFragment, ConfirmDetailsFragment.TextDialogBuilder textDialogBuilder) {
        return new ConfirmDetailsFragment$$Lambda$8(confirmDetailsFragment, textDialogBuilder);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ConfirmDetailsFragment.access$3200(this.arg$1, this.arg$2, dialogInterface, i);
    }
}
