/*
 * Click listener that keeps the HomeActivity given to lambdaFactory$ and, on each click, calls
 * HomeActivity.access$2400 with it and the clicked view.
 */
package com.jaldavik.virginusagemeter;

import android.view.View;

final class HomeActivity$$Lambda$4 implements View.OnClickListener {
    private final HomeActivity arg$1;

    private HomeActivity$$Lambda$4(HomeActivity $this) {
        try {
            this.arg$1 = $this;
        } catch (Exception $ex) {
            throw $ex;
        }
    }

    public static View.OnClickListener lambdaFactory$(HomeActivity $this) {
        return new HomeActivity$$Lambda$4($this);
    }

    @Override
    public void onClick(View view) {
        HomeActivity.access$2400(this.arg$1, view);
    }
}
