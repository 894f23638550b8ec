/*
 * Holds an Activity and, on each click, hands it with the clicked View to
 * Util.lambda$checkPhoneStatePermission$273.
 */
package com.jaldavik.virginusagemeter.util;

import android.app.Activity;
import android.view.View;

final class Util$$Lambda$4 implements View.OnClickListener {
    private final Activity activity;

    private Util$$Lambda$4(Activity activity) {
        this.activity = activity;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static View.OnClickListener create(Activity activity) {
        return new Util$$Lambda$4(activity);
    }

    @Override
    public void onClick(View v) {
        Util.lambda$checkPhoneStatePermission$273(this.activity, v);
    }
}
