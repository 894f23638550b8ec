/*
 * Passes a view click to DataPackActivity.onTertiaryClick on the activity given to create; each
 * create call returns a new listener that holds that activity.
 */
package com.jaldavik.virginusagemeter.datapack;

import android.view.View;

final class DataPackTertiaryClickListener implements View.OnClickListener {

    private final DataPackActivity activity;

    private DataPackTertiaryClickListener(final DataPackActivity activity) {
        this.activity = activity;
    }
    public static View.OnClickListener create(final DataPackActivity activity) {
        return new DataPackTertiaryClickListener(activity);
    }

    @Override
    public void onClick(final View v) {
        activity.onTertiaryClick(v);
    }
}
