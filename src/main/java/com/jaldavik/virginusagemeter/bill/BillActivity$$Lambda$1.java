/*
 * Click listener that keeps one BillActivity and one PaymentData. On every click it passes both,
 * with the clicked view, to BillActivity.onPaymentClick.
 */
package com.jaldavik.virginusagemeter.bill;

import android.view.View;

import com.jaldavik.virginusagemeter.models.PaymentData;

final /* synthetic */ class BillActivity$$Lambda$1 implements View.OnClickListener {
    private final BillActivity arg$1;
    private final PaymentData arg$2;

    private BillActivity$$Lambda$1(BillActivity arg$1, PaymentData arg$2) {
        this.arg$1 = arg$1;
        this.arg$2 = arg$2;
    }

    /**
     * The constructor is private, so this factory is the only way to create the listener.
     */
    public static View.OnClickListener lambdaFactory$(BillActivity arg$1, PaymentData arg$2) {
        return new BillActivity$$Lambda$1(arg$1, arg$2);
    }

    @Override
    public void onClick(View v) {
        BillActivity.onPaymentClick(this.arg$1, this.arg$2, v);
    }
}
