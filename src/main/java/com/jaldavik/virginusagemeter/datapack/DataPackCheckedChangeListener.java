/*
 * Passes a compound button's checked-state change to DataPackActivity.onCheckedChange, adding the
 * activity and adapter captured when create was called, so each listener serves one activity and
 * adapter pair.
 */
package com.jaldavik.virginusagemeter.datapack;

import android.widget.CompoundButton;

import com.jaldavik.virginusagemeter.datapack.adapter.DataPackAdapter;

final class DataPackCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final DataPackActivity activity;
    private final DataPackAdapter adapter;

    private DataPackCheckedChangeListener(final DataPackActivity activity, final
    DataPackAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
    /**
     * Each call builds a new listener that holds the activity and adapter by strong reference, so
     * any view keeping this listener also keeps that activity and adapter reachable.
     */
    public static CompoundButton.OnCheckedChangeListener create(final DataPackActivity
                                                                        activity, final
                                                                DataPackAdapter adapter) {
        return new DataPackCheckedChangeListener(activity, adapter);
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        activity.onCheckedChange(adapter, buttonView, isChecked);
    }
}
