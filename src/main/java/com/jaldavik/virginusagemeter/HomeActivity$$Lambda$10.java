/*
 * Navigation listener holding the HomeActivity given to lambdaFactory$; each selected item goes to
 * HomeActivity.access$3800, whose boolean is handed back to NavigationView as this listener's
 * result.
 */
package com.jaldavik.virginusagemeter;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

final class HomeActivity$$Lambda$10 implements NavigationView.OnNavigationItemSelectedListener {
    private final HomeActivity arg$1;

    private HomeActivity$$Lambda$10(HomeActivity $this) {
        this.arg$1 = $this;
    }

    public static NavigationView.OnNavigationItemSelectedListener lambdaFactory$(HomeActivity $this) {
        return new HomeActivity$$Lambda$10($this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return HomeActivity.access$3800(this.arg$1, menuItem);
    }
}
