/*
 * Passes a view click to DataPackActivity.onSecondaryClick on the activity given to create; each
 * create call returns a new listener that holds that activity.
 */
package com.jaldavik.virginusagemeter.datapack;

import android.view.View;

final class DataPackSecondaryClickListener implements View.OnClickListener {

    private final DataPackActivity activity;

    private DataPackSecondaryClickListener(final DataPackActivity activity) {
        this.activity = activity;
    }
    public static View.OnClickListener create(final DataPackActivity activity) {
        return new DataPackSecondaryClickListener(activity);
    }

    @Override
    public void onClick(final View v) {
        activity.onSecondaryClick(v);
    }
}
