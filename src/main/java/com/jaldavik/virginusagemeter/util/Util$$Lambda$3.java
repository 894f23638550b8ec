/*
 * Holds an Activity and, on each click, hands it with the clicked View to
 * Util.lambda$checkNetworkEnabled$272.
 */
package com.jaldavik.virginusagemeter.util;

import android.app.Activity;
import android.view.View;

final class Util$$Lambda$3 implements View.OnClickListener {
    private final Activity activity;

    private Util$$Lambda$3(Activity activity) {
        this.activity = activity;
    }

    /**
     * The only way to build one, because the constructor is private; each call returns a new
     * listener.
     */
    public static View.OnClickListener create(Activity activity) {
        try {
            return new Util$$Lambda$3(activity);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onClick(View v) {
        Util.lambda$checkNetworkEnabled$272(this.activity, v);
    }
}
