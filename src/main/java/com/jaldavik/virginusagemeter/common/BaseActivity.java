/*
 * Base screen that inflates a subclass layout into a shared container and switches between a
 * scroll view for content and a frame layout shown while content is hidden. Content appears when
 * loading ends, or at once for a VoidViewModel. An error hides content and latches hasError, after
 * which visibility no longer changes. Most view-helper overrides delegate to DataViewHelper with
 * this activity.
 */
package com.jaldavik.virginusagemeter.common;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import eu.inloop.viewmodel.IView;

import java.lang.reflect.Type;

public abstract class BaseActivity<Data, ViewModel extends DataViewModel<Data>, Binding extends ViewDataBinding>
        extends DataActivity<Data, ViewModel, Binding> {


    protected ScrollView scrollView;
    /**
     * Set by showError and not cleared in this class, so after an error every later
     * setContentVisible call returns early.
     */
    protected boolean hasError = false;
    protected FrameLayout frameLayout;

    @Override
    public void setModelView(@NonNull IView view) {
        // The cast to DataView is unchecked; a view that is not a DataView fails here with
        // ClassCastException.
        attachView((DataView<Data>) view);

    }

    @Override
    protected void initBinding() {
        setContentView(R.layout.container_base);

        // rootView must be set before the findView calls below, which search under it.
        rootView = findViewById(R.id.page_container);
        frameLayout = (FrameLayout) findView(rootView, R.id.frame_layout);
        scrollView = (ScrollView) findView(rootView, R.id.scroll_view);
        // A layout id of 0 leaves binding unset here. Otherwise the layout is attached directly
        // inside the scroll view, and since a ScrollView takes one direct child, it needs a single
        // root.
        if (getLayoutRes() != 0) {
            binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutRes(), scrollView, true);
        }
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
        // Reveals content after the parent hides the dialog; this has no effect once an error has
        // been shown.
        setContentVisible(true);
    }

    public void attachView(@NonNull DataView<Data> view) {
        super.setModelView(view);
        // A VoidViewModel has no data to wait for, so content is shown right after attaching
        // instead of after loading.
        if (getViewModel() instanceof VoidViewModel){
            setContentVisible(true);
        }
    }

    @Override
    @CallSuper
    public void showError(Throwable throwable) {
        // Order matters: content is hidden before hasError is set, because setContentVisible does
        // nothing once hasError is true.
        setContentVisible(false);
        hasError = true;
        Util.showError(this, throwable, true);
    }

    protected void setContentVisible(boolean isVisible) {
        if (hasError) return;

        if (scrollView != null) {
            scrollView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        // the frame layout is shown whenever the content is hidden
        if (frameLayout != null) {
            frameLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation acts like Back, and the item still reaches the superclass, whose
            // result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showFragment(DataFragment fragment) {
        // Uses the scroll view's id as the container, not the frame layout.
        showFragment(R.id.scroll_view, fragment);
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
    public void setViewAttribute(View view, int resource, int attribute) {
        DataViewHelper.setTextResource(this, view, resource, attribute);
    }

    @Override
    public void setViewText(View view, int resource, String attribute) {
        DataViewHelper.setTextString(this, view, resource, attribute);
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
    public LoadingDialog createLoadingDialog(boolean hasBackButton) {
        return DataViewHelper.createLoadingDialog(this, hasBackButton);
    }

    @Override
    public Type getArgumentType(int index) {
        return DataViewHelper.getTypeArgument(this, index);
    }

    @Override
    public void onDataReceived(Data data) {
        DataViewHelper.onResult(this, data);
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
