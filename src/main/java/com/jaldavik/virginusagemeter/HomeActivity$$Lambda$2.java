/*
 * Click listener that keeps the HomeActivity given to lambdaFactory$ and forwards each click, with
 * its view, to HomeActivity.access$2200.
 */
package com.jaldavik.virginusagemeter;

import android.view.View;

final class HomeActivity$$Lambda$2 implements View.OnClickListener {
    private final HomeActivity arg$1;

    private HomeActivity$$Lambda$2(HomeActivity $this) {
        this.arg$1 = $this;
    }

    public static View.OnClickListener lambdaFactory$(HomeActivity $this) {
        return new HomeActivity$$Lambda$2($this);
    }

    @Override
    public void onClick(View view) {
        HomeActivity.access$2200(this.arg$1, view);
    }
}
