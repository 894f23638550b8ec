/*
 * Holds an Activity and, on each click, hands it with the clicked View to
 * Util.lambda$showRefreshActionRetryAlert$276.
 */
package com.jaldavik.virginusagemeter.util;

import android.app.Activity;
import android.view.View;

final class Util$$Lambda$7 implements View.OnClickListener {
    private final Activity activity;

    private Util$$Lambda$7(Activity activity) {
        try {
            this.activity = activity;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The only way to build one, since the constructor is private; each call returns a new
     * listener.
     */
    public static View.OnClickListener create(Activity activity) {
        try {
            return new Util$$Lambda$7(activity);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onClick(View v) {
        Util.lambda$showRefreshActionRetryAlert$276(this.activity, v);
    }
}
