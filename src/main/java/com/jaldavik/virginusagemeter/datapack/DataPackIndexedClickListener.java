/*
 * Binds a fixed index to a view click and hands both to DataPackActivity.onIndexedClick, so one
 * activity method can tell several views apart.
 */
package com.jaldavik.virginusagemeter.datapack;

import android.view.View;

final class DataPackIndexedClickListener implements View.OnClickListener {

    private final DataPackActivity activity;
    /**
     * Set once at creation and passed through as given, with no range check here.
     */
    private final int index;

    private DataPackIndexedClickListener(final DataPackActivity activity, final int index) {
        this.activity = activity;
        this.index = index;
    }
    public static View.OnClickListener create(final DataPackActivity activity, final int index) {
        return new DataPackIndexedClickListener(activity, index);
    }

    @Override
    public void onClick(final View v) {
        activity.onIndexedClick(index, v);
    }
}
