/*
 * Passes a view click to DataPackActivity.onPrimaryClick on the activity given to create; each
 * create call returns a new listener that holds that activity.
 */
package com.jaldavik.virginusagemeter.datapack;

import android.view.View;

final class DataPackPrimaryClickListener implements View.OnClickListener {

    private final DataPackActivity activity;

    private DataPackPrimaryClickListener(final DataPackActivity activity) {
        this.activity = activity;
    }
    public static View.OnClickListener create(final DataPackActivity activity) {
        return new DataPackPrimaryClickListener(activity);
    }

    @Override
    public void onClick(final View v) {
        activity.onPrimaryClick(v);
    }
}
