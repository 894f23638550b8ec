/*
 * Click listener that keeps the HomeActivity given to lambdaFactory$ and, on each click, calls
 * HomeActivity.access$3200 with it and the clicked view.
 */
package com.jaldavik.virginusagemeter;

import android.view.View;

final class HomeActivity$$Lambda$19 implements View.OnClickListener {
    private final HomeActivity arg$1;

    private HomeActivity$$Lambda$19(HomeActivity $this) {
        this.arg$1 = $this;
    }

    public static View.OnClickListener lambdaFactory$(HomeActivity $this) {
        return new HomeActivity$$Lambda$19($this);
    }

    @Override
    public void onClick(View view) {
        try {
            HomeActivity.access$3200(this.arg$1, view);
        } catch (Exception e) {
            throw e;
        }
    }
}
