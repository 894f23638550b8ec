/*
 * Passes a view click to DataPackActivity.onSeptenaryClick on the activity given to create; each
 * create call returns a new listener that holds that activity.
 */
package com.jaldavik.virginusagemeter.datapack;

import android.view.View;

final class DataPackSeptenaryClickListener implements View.OnClickListener {

    private final DataPackActivity activity;

    private DataPackSeptenaryClickListener(final DataPackActivity activity) {
        this.activity = activity;
    }
    public static View.OnClickListener create(final DataPackActivity activity) {
        return new DataPackSeptenaryClickListener(activity);
    }

    @Override
    public void onClick(final View v) {
        activity.onSeptenaryClick(v);
    }
}
