/*
 * Click listener that keeps one InternationalRoamingActivity and, on every click, passes that
 * activity and the clicked view to the activity's static access$2400 method, so the click handling
 * itself lives in the activity.
 */
package com.jaldavik.virginusagemeter.roaming;

import android.view.View;

final /* synthetic */ class InternationalRoamingActivity$$Lambda$1 implements View.OnClickListener {
    private final InternationalRoamingActivity arg$1;

    private InternationalRoamingActivity$$Lambda$1(InternationalRoamingActivity internationalRoamingActivity) {
        this.arg$1 = internationalRoamingActivity;
    }

    /**
     * The constructor is private, so this factory is how listeners are made; each call returns a
     * new instance bound to the given activity.
     */
    public static View.OnClickListener lambdaFactory$(InternationalRoamingActivity arg0) {
        return new InternationalRoamingActivity$$Lambda$1(arg0);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        InternationalRoamingActivity.access$2400(this.arg$1, view);
    }
}
