/*
 * Click listener that captures a HomeActivity and a NotificationTile when lambdaFactory$ builds
 * it, then on each click passes both, plus the clicked view, to HomeActivity.access$2700.
 */
package com.jaldavik.virginusagemeter;

import android.view.View;

import com.jaldavik.virginusagemeter.notificationtile.NotificationTile;

final class HomeActivity$$Lambda$7 implements View.OnClickListener {
    private final HomeActivity arg$1;
    /**
     * Fixed at creation, so every click of this listener refers to the same tile.
     */
    private final NotificationTile arg$2;

    private HomeActivity$$Lambda$7(HomeActivity $this, NotificationTile notificationTile) {
        this.arg$1 = $this;
        this.arg$2 = notificationTile;
    }

    public static View.OnClickListener lambdaFactory$(HomeActivity $this, NotificationTile notificationTile) {
        try {
            return new HomeActivity$$Lambda$7($this, notificationTile);
        } catch (Exception $ex) {
            throw $ex;
        }
    }

    @Override
    public void onClick(View view) {
        HomeActivity.access$2700(this.arg$1, this.arg$2, view);
    }
}
