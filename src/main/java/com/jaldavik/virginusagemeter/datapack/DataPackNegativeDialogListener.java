/*
 * Sends a dialog's negative button click to DataPackActivity.onNegativeDialog on the activity
 * given to create, passing the dialog and button code through unchanged.
 */
package com.jaldavik.virginusagemeter.datapack;

import android.content.DialogInterface;

final class DataPackNegativeDialogListener implements DialogInterface.OnClickListener {

    private final DataPackActivity activity;

    private DataPackNegativeDialogListener(final DataPackActivity activity) {
        this.activity = activity;
    }
    /**
     * Returns a new instance on each call, and each one is bound to its own activity.
     */
    public static DialogInterface.OnClickListener create(final DataPackActivity activity) {
        return new DataPackNegativeDialogListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.onNegativeDialog(dialog, which);
    }
}
