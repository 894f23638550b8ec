/*
 * Packages a deferred ConfirmDetailsFragment action as a Runnable. The fragment, a
 * TextDialogBuilder and a DialogInterface are captured when the Runnable is built. run hands all
 * three to the static access$3300.
 */
package com.jaldavik.virginusagemeter.datagifting;

import android.content.DialogInterface;

final /* synthetic */ class ConfirmDetailsFragment$$Lambda$10 implements Runnable {
    private final ConfirmDetailsFragment arg$1;
    private final ConfirmDetailsFragment.TextDialogBuilder arg$2;
    private final DialogInterface arg$3;

    private ConfirmDetailsFragment$$Lambda$10(ConfirmDetailsFragment confirmDetailsFragment, ConfirmDetailsFragment.TextDialogBuilder textDialogBuilder, DialogInterface dialogInterface) {
        this.arg$1 = confirmDetailsFragment;
        this.arg$2 = textDialogBuilder;
        this.arg$3 = dialogInterface;
    }

    /**
     * All three values are fixed here. A later run uses this dialog reference even if another
     * dialog has since been shown, so create a new Runnable for each dialog.
     */
    public static Runnable lambdaFactory$(ConfirmDetailsFragment confirmDetailsFragment, ConfirmDetailsFragment.TextDialogBuilder textDialogBuilder, DialogInterface dialogInterface) {
        return new ConfirmDetailsFragment$$Lambda$10(confirmDetailsFragment, textDialogBuilder, dialogInterface);
    }

    @Override
    public void run() {
        ConfirmDetailsFragment.access$3300(this.arg$1, this.arg$2, this.arg$3);
    }
}
