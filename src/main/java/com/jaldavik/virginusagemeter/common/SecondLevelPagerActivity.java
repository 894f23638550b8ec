/*
 * Shows a swipeable pager of pages under a row of tabs, with its content and starting page taken
 * from the activity's arguments. onCreate builds the adapter from the String array in argument
 * FIRST and the list in SECOND. It then binds the tab row to the pager, swaps each tab for a
 * custom view with a title and a divider, and selects the page given by THIRD. The remaining
 * methods forward each view callback to DataViewHelper, DataFragmentActionHelper or ViewHandlerKt,
 * with this activity as the first argument.
 */
package com.jaldavik.virginusagemeter.common;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.jaldavik.virginusagemeter.adapters.SecondLevelPagerAdapter;
import com.jaldavik.virginusagemeter.databinding.SecondLevelPagerActivityBinding;
import com.jaldavik.virginusagemeter.databinding.TabLayoutBinding;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class SecondLevelPagerActivity extends DataActivity<Void, VoidViewModel, SecondLevelPagerActivityBinding> {

    @Override
    protected int getLayoutRes() {
        return com.jaldavik.virginusagemeter.R.layout.second_level_pager_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The casts throw ClassCastException if FIRST is not a String array or SECOND is not an
        // ArrayList, while a null argument passes the cast unchanged.
        SecondLevelPagerAdapter adapter = new SecondLevelPagerAdapter(getSupportFragmentManager(), (String[]) getArgument(DataView.Arg.FIRST), (ArrayList) getArgument(DataView.Arg.SECOND));
        ((SecondLevelPagerActivityBinding) this.binding).secondLevelViewPager.setAdapter(adapter);
        ((SecondLevelPagerActivityBinding) this.binding).secondLevelViewPager.setPageMargin(Util.getResources().getDimensionPixelOffset(com.jaldavik.virginusagemeter.R.dimen.xxl));
        ((SecondLevelPagerActivityBinding) this.binding).slidingTabs.setupWithViewPager(((SecondLevelPagerActivityBinding) this.binding).secondLevelViewPager);
        // Must run after setupWithViewPager, which creates the tabs from the adapter; called
        // earlier, the loop would find no tabs. The starting page is selected only after this, and
        // THIRD must be a non-null Integer or the unboxing throws.
        setupTabs();
        ((SecondLevelPagerActivityBinding) this.binding).secondLevelViewPager.setCurrentItem(((Integer) getArgument(DataView.Arg.THIRD)).intValue());
    }

    /**
     * Replaces every tab's default view with a tab_layout binding that copies the tab's own text,
     * so the titles still come from the adapter.
     */
    private void setupTabs() {
        for (int i = 0; i < ((SecondLevelPagerActivityBinding) this.binding).slidingTabs.getTabCount(); i++) {
            // With a null parent the attach flag has no effect: the inflated root comes back
            // unattached, and layout params on its root element are not applied.
            TabLayoutBinding tabBinding = (TabLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(this),
                    com.jaldavik.virginusagemeter.R.layout.tab_layout, null, true);
            TabLayout.Tab tab = ((SecondLevelPagerActivityBinding) this.binding).slidingTabs.getTabAt(i);
            tabBinding.tabTitle.setText(tab.getText());
            // The first tab has no divider in front of it
            tabBinding.tabDivider.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            tab.setCustomView(tabBinding.getRoot());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item triggers onBackPressed, but it still goes on to super, whose result is
        // returned instead of true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitleText() {
        return DataViewHelper.getTitleText(this);
    }

    @Override
    public int getTitleResId() {
        return DataViewHelper.getTitleRes(this);
    }

    @Override
    public void onFragmentDetached(Fragment fragment) {
        DataFragmentActionHelper.notifyFragment(this, fragment);
    }

    @Override
    public void setViewAttribute(View parent, int id, int value) {
        DataViewHelper.setTextResource(this, parent, id, value);
    }

    @Override
    public void setViewText(View parent, int id, String value) {
        DataViewHelper.setTextString(this, parent, id, value);
    }

    @Override
    public void setLoading(boolean show) {
        DataViewHelper.setProgressVisible(this, show);
    }

    @Override
    public View findView(View parent, int id) {
        return ViewHandlerKt.findView(this, parent, id);
    }

    @Override
    public LoadingDialog createLoadingDialog(boolean witCircularIndicator) {
        return DataViewHelper.createLoadingDialog(this, witCircularIndicator);
    }

    @Override
    public void showError(Throwable error) {
        DataViewHelper.showError(this, error);
    }

    @Override
    public Type getArgumentType(int index) {
        return DataViewHelper.getTypeArgument(this, index);
    }

    @Override
    public void onDataReceived(Void result) {
        // The result is typed Void, so the only value it can hold is null.
        DataViewHelper.onResult(this, result);
    }

    @Override
    public boolean shouldShowSecondaryTitle() {
        return DataViewHelper.shouldShowTitle(this);
    }

    @Override
    public DataActivity getDataActivity() {
        return DataViewHelper.getActivity(this);
    }
}
