/*
 * Passes a view click to DataPackActivity.onNonaryClick on the activity given to create; each
 * create call returns a new listener that holds that activity.
 */
package com.jaldavik.virginusagemeter.datapack;

import android.view.View;

final class DataPackNonaryClickListener implements View.OnClickListener {

    private final DataPackActivity activity;

    private DataPackNonaryClickListener(final DataPackActivity activity) {
        this.activity = activity;
    }
    public static View.OnClickListener create(final DataPackActivity activity) {
        return new DataPackNonaryClickListener(activity);
    }

    @Override
    public void onClick(final View v) {
        activity.onNonaryClick(v);
    }
}
