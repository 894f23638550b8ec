/*
 * Click listener that keeps the HomeActivity given to lambdaFactory$ and, on each click, calls
 * HomeActivity.access$2100 with it and the clicked view.
 */
package com.jaldavik.virginusagemeter;

import android.view.View;

final class HomeActivity$$Lambda$1 implements View.OnClickListener {
    private final HomeActivity arg$1;

    private HomeActivity$$Lambda$1(HomeActivity $this) {
        this.arg$1 = $this;
    }

    public static View.OnClickListener lambdaFactory$(HomeActivity $this) {
        try {
            return new HomeActivity$$Lambda$1($this);
        } catch (Exception $ex) {
            throw $ex;
        }
    }

    @Override
    public void onClick(View view) {
        HomeActivity.access$2100(this.arg$1, view);
    }
}
