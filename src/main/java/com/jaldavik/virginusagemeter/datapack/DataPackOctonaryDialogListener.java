/*
 * Sends a dialog button click to DataPackActivity.onOctonaryDialog on the activity given to
 * create, passing the dialog and button code through unchanged.
 */
package com.jaldavik.virginusagemeter.datapack;

import android.content.DialogInterface;

final class DataPackOctonaryDialogListener implements DialogInterface.OnClickListener {

    private final DataPackActivity activity;

    private DataPackOctonaryDialogListener(final DataPackActivity activity) {
        this.activity = activity;
    }
    /**
     * Returns a new instance on each call, and each one is bound to its own activity.
     */
    public static DialogInterface.OnClickListener create(final DataPackActivity activity) {
        return new DataPackOctonaryDialogListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.onOctonaryDialog(dialog, which);
    }
}
