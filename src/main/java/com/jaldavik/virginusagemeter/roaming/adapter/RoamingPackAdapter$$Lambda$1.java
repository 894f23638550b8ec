/*
 * Click listener that remembers one RoamingPackAdapter and one row position, and on each click
 * passes both, with the clicked view, to the adapter's static access$1900 method.
 */
package com.jaldavik.virginusagemeter.roaming.adapter;

import android.view.View;

final /* synthetic */ class RoamingPackAdapter$$Lambda$1 implements View.OnClickListener {
    private final RoamingPackAdapter arg$1;
    /**
     * Position fixed when the listener is built, so a click reports the row index as it was at
     * bind time.
     */
    private final int arg$2;

    private RoamingPackAdapter$$Lambda$1(RoamingPackAdapter roamingPackAdapter, int i) {
        this.arg$1 = roamingPackAdapter;
        this.arg$2 = i;
    }

    public static View.OnClickListener lambdaFactory$(RoamingPackAdapter arg0, int arg1) {
        return new RoamingPackAdapter$$Lambda$1(arg0, arg1);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        RoamingPackAdapter.access$1900(this.arg$1, this.arg$2, view);
    }
}
