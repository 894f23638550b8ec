/*
 * Click listener that keeps the HomeActivity given to lambdaFactory$ and, on each click, calls
 * HomeActivity.access$3300 with it and the clicked view.
 */
package com.jaldavik.virginusagemeter;

import android.view.View;

final class HomeActivity$$Lambda$20 implements View.OnClickListener {
    private final HomeActivity arg$1;

    private HomeActivity$$Lambda$20(HomeActivity $this) {
        try {
            this.arg$1 = $this;
        } catch (Exception $ex) {
            throw $ex;
        }
    }

    public static View.OnClickListener lambdaFactory$(HomeActivity $this) {
        try {
            return new HomeActivity$$Lambda$20($this);
        } catch (Exception $ex) {
            throw $ex;
        }
    }

    @Override
    public void onClick(View view) {
        // Each try block in this class rethrows what it catches, so exceptions pass through
        // exactly as they would without it.
        try {
            HomeActivity.access$3300(this.arg$1, view);
        } catch (Exception e) {
            throw e;
        }
    }
}
