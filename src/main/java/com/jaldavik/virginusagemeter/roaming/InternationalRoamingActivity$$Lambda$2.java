/*
 * Click listener that keeps one InternationalRoamingActivity and, on every click, passes that
 * activity and the clicked view to the activity's static access$1900 method, so the click handling
 * itself lives in the activity.
 */
package com.jaldavik.virginusagemeter.roaming;

import android.view.View;

final /* synthetic */ class InternationalRoamingActivity$$Lambda$2 implements View.OnClickListener {
    private final InternationalRoamingActivity arg$1;

    /**
     * Stores the activity once; it is final, so every click from this listener reaches the same
     * activity instance.
     */
    private InternationalRoamingActivity$$Lambda$2(InternationalRoamingActivity internationalRoamingActivity) {
        this.arg$1 = internationalRoamingActivity;
    }

    public static View.OnClickListener lambdaFactory$(InternationalRoamingActivity arg0) {
        try {
            return new InternationalRoamingActivity$$Lambda$2(arg0);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        InternationalRoamingActivity.access$1900(this.arg$1, view);
    }
}
