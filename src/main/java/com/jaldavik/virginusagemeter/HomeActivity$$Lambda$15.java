/*
 * Navigation listener holding the HomeActivity given to lambdaFactory$; each selected item goes to
 * HomeActivity.access$3700, whose boolean is returned as this listener's result.
 */
package com.jaldavik.virginusagemeter;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

final class HomeActivity$$Lambda$15 implements NavigationView.OnNavigationItemSelectedListener {
    private final HomeActivity arg$1;

    private HomeActivity$$Lambda$15(HomeActivity $this) {
        this.arg$1 = $this;
    }

    public static NavigationView.OnNavigationItemSelectedListener lambdaFactory$(HomeActivity $this) {
        try {
            return new HomeActivity$$Lambda$15($this);
        } catch (Exception $ex) {
            throw $ex;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        try {
            return HomeActivity.access$3700(this.arg$1, menuItem);
        } catch (Exception e) {
            throw e;
        }
    }
}
