/*
 * Global layout listener bound to one BillActivity. It calls BillActivity.onLayoutReady with that
 * activity on every global layout callback it receives.
 */
package com.jaldavik.virginusagemeter.bill;

import android.view.ViewTreeObserver;

final /* synthetic */ class BillActivity$$Lambda$5 implements ViewTreeObserver.OnGlobalLayoutListener {
    private final BillActivity arg$1;

    private BillActivity$$Lambda$5(BillActivity arg$1) {
        this.arg$1 = arg$1;
    }

    /**
     * Only way to create one, as the constructor is private.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener lambdaFactory$(BillActivity arg$1) {
        return new BillActivity$$Lambda$5(arg$1);
    }

    @Override
    public void onGlobalLayout() {
        BillActivity.onLayoutReady(this.arg$1);
    }
}
