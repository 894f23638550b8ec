/*
 * Reapplies a captured RelativeLayout.LayoutParams through DataPackActivity.applyLayoutParams each
 * time the view tree reports a global layout pass.
 */
package com.jaldavik.virginusagemeter.datapack;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

final class DataPackLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final DataPackActivity activity;
    private final RelativeLayout.LayoutParams params;

    private DataPackLayoutListener(final DataPackActivity activity, final
    RelativeLayout.LayoutParams params) {
        this.activity = activity;
        this.params = params;
    }
    public static ViewTreeObserver.OnGlobalLayoutListener create
            (final DataPackActivity
          activity,
             final RelativeLayout.LayoutParams params) {
        return new DataPackLayoutListener(activity, params);
    }

    /**
     * Runs on every global layout pass while registered, so applyLayoutParams is called again on
     * each pass until this listener is removed from the observer.
     */
    @Override
    public void onGlobalLayout() {
        activity.applyLayoutParams(params);
    }
}
