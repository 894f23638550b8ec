/*
 * Click listener that keeps the HomeActivity given to lambdaFactory$ and forwards each click, with
 * its view, to HomeActivity.access$2600.
 */
package com.jaldavik.virginusagemeter;

import android.view.View;

final class HomeActivity$$Lambda$6 implements View.OnClickListener {
    private final HomeActivity arg$1;

    private HomeActivity$$Lambda$6(HomeActivity $this) {
        this.arg$1 = $this;
    }

    public static View.OnClickListener lambdaFactory$(HomeActivity $this) {
        return new HomeActivity$$Lambda$6($this);
    }

    @Override
    public void onClick(View view) {
        HomeActivity.access$2600(this.arg$1, view);
    }
}
