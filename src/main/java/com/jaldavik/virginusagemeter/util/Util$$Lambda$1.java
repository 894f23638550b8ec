/*
 * Holds an Activity and, on each click, hands it with the clicked View to
 * Util.lambda$checkNetworkEnabled$270.
 */
package com.jaldavik.virginusagemeter.util;

import android.app.Activity;
import android.view.View;

final class Util$$Lambda$1 implements View.OnClickListener {
    private final Activity activity;

    private Util$$Lambda$1(Activity activity) {
        this.activity = activity;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static View.OnClickListener create(Activity activity) {
        return new Util$$Lambda$1(activity);
    }

    @Override
    public void onClick(View v) {
        Util.lambda$checkNetworkEnabled$270(this.activity, v);
    }
}
