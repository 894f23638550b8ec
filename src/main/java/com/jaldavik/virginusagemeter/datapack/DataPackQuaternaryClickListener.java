/*
 * Passes a view click to DataPackActivity.onQuaternaryClick on the activity given to create; each
 * create call returns a new listener that holds that activity.
 */
package com.jaldavik.virginusagemeter.datapack;

import android.view.View;

final class DataPackQuaternaryClickListener implements View.OnClickListener {

    private final DataPackActivity activity;

    private DataPackQuaternaryClickListener(final DataPackActivity activity) {
        this.activity = activity;
    }
    public static View.OnClickListener create(final DataPackActivity activity) {
        return new DataPackQuaternaryClickListener(activity);
    }

    @Override
    public void onClick(final View v) {
        activity.onQuaternaryClick(v);
    }
}
