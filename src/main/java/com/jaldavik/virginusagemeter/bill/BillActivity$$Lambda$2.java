/*
 * Click listener bound to one BillActivity; each click forwards that activity and the clicked view
 * to BillActivity.onViewClick.
 */
package com.jaldavik.virginusagemeter.bill;

import android.view.View;

final /* synthetic */ class BillActivity$$Lambda$2 implements View.OnClickListener {
    private final BillActivity arg$1;

    private BillActivity$$Lambda$2(BillActivity arg$1) {
        this.arg$1 = arg$1;
    }

    /**
     * Only way to create one, as the constructor is private.
     */
    public static View.OnClickListener lambdaFactory$(BillActivity arg$1) {
        return new BillActivity$$Lambda$2(arg$1);
    }

    @Override
    public void onClick(View v) {
        BillActivity.onViewClick(this.arg$1, v);
    }
}
