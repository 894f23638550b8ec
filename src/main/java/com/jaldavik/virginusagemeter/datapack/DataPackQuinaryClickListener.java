/*
 * Passes a view click to DataPackActivity.onQuinaryClick on the activity given to create; each
 * create call returns a new listener that holds that activity.
 */
package com.jaldavik.virginusagemeter.datapack;

import android.view.View;

final class DataPackQuinaryClickListener implements View.OnClickListener {

    private final DataPackActivity activity;

    private DataPackQuinaryClickListener(final DataPackActivity activity) {
        this.activity = activity;
    }
    public static View.OnClickListener create(final DataPackActivity activity) {
        return new DataPackQuinaryClickListener(activity);
    }

    @Override
    public void onClick(final View v) {
        activity.onQuinaryClick(v);
    }
}
