/*
 * Sends a dialog's neutral button click to the static DataPackActivity.onNeutralDialog, passing
 * the dialog and button code through unchanged without holding an activity.
 */
package com.jaldavik.virginusagemeter.datapack;

import android.content.DialogInterface;

final class DataPackNeutralDialogListener implements DialogInterface.OnClickListener {

    /**
     * Because the listener has no fields, every caller shares this one instance.
     */
    private static final DataPackNeutralDialogListener INSTANCE = new
            DataPackNeutralDialogListener();

    private DataPackNeutralDialogListener() {
    }
    public static DialogInterface.OnClickListener create() {
        return INSTANCE;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        DataPackActivity.onNeutralDialog(dialog, which);
    }
}
