/*
 * Navigation listener holding the HomeActivity given to lambdaFactory$; each selected item goes to
 * HomeActivity.access$4000, whose boolean is returned as this listener's result.
 */
package com.jaldavik.virginusagemeter;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

final class HomeActivity$$Lambda$9 implements NavigationView.OnNavigationItemSelectedListener {
    private final HomeActivity arg$1;

    private HomeActivity$$Lambda$9(HomeActivity $this) {
        this.arg$1 = $this;
    }

    public static NavigationView.OnNavigationItemSelectedListener lambdaFactory$(HomeActivity $this) {
        return new HomeActivity$$Lambda$9($this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        try {
            return HomeActivity.access$4000(this.arg$1, menuItem);
        } catch (Exception e) {
            throw e;
        }
    }
}
