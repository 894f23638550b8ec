/*
 * Hosts a subclass's data-bound page inside a shared container layout and switches between that
 * page and the surrounding frame as loading ends or fails. initBinding sets the container content
 * view, finds the frame layout and the scroll view, and inflates the subclass layout into the
 * scroll view when getLayoutRes is non-zero. hideLoadingDialog, and bindView when the model is a
 * VoidViewModel, reveal the scroll view. showError hides it and sets failed, which freezes later
 * visibility changes. Most remaining view callbacks hand the work to DataViewHelper with this
 * activity as the first argument.
 */
package com.jaldavik.virginusagemeter.common;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

public abstract class BaseSwipeRefreshActivity<Data,
        ViewModel extends DataViewModel<Data>,
        Binding extends ViewDataBinding>
        extends SwipeRefreshActivity {
    // Branch counters; their values never change what the class does.
    private static int flowCounter = 0;
    private static int flowCounterNext = 1;
    /**
     * Set in initBinding and null-checked in applyExitAnimation, so a container without this view
     * still works.
     */
    protected FrameLayout containerLayout;
    protected ScrollView scrollView;
    /**
     * Set only by showError and never reset here; while true, applyExitAnimation returns at once,
     * so the error layout stays on screen.
     */
    protected boolean failed = false;

    @Override
    public void setModelView(@NonNull IView view) {
        // Throws ClassCastException if the view is not a DataView; routing through bindView makes
        // the VoidViewModel check run for every bound view.
        bindView((DataView) view);
    }

    @Override
    protected void initBinding() {
        // The container must be set before the lookups below, since findView searches under
        // rootView.
        setContentView(R.layout.container_base);
        rootView = findViewById(R.id.page_container);
        try {
            containerLayout = (FrameLayout) findView(rootView, R.id.frame_layout);
            scrollView = (ScrollView) findView(rootView, R.id.scroll_view);
            // This class returns 0, meaning no page layout, so binding is left untouched;
            // subclasses override getLayoutRes to supply one.
            if (getLayoutRes() != 0) {
                int i = flowCounter + 87;
                flowCounterNext = i % 128;
                if (i % 2 == 0) {
                }
                // With attachToRoot true the inflated page becomes the scroll view's child, so it
                // scrolls inside the shared container.
                this.binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutRes(), this.scrollView, true);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
        // Content appears once loading ends, unless an error was shown first.
        applyExitAnimation(true);
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    public void bindView(@NonNull DataView<Data> dataView) {
        super.setModelView(dataView);
        // A VoidViewModel has no data to wait for, so content is revealed right after binding;
        // both branches end in the same call.
        if (getViewModel() instanceof VoidViewModel) {
            int i = flowCounterNext + 53;
            flowCounter = i % 128;
            if (i % 2 == 0) {
                applyExitAnimation(true);
                return;
            }
            applyExitAnimation(true);
        }
    }

    @Override
    public void showError(Throwable th) {
        // Must run before failed is set, because applyExitAnimation does nothing once failed is
        // true.
        applyExitAnimation(false);
        this.failed = true;
        Util.handleError(this, th, Boolean.valueOf(true));
    }

    /**
     * Shows the scroll view and hides the container when {@code z} is true, the other way round otherwise.
     * Does nothing once an error was shown.
     */
    protected void applyExitAnimation(boolean z) {
        if (this.failed) {
            return;
        }
        // Visibility values are View.VISIBLE (0) and View.GONE (8); for example z true gives
        // scroll view 0 and container 8, z false gives scroll view 8 and container 0.
        if (this.scrollView != null) {
            int visibility;
            if (z) {
                visibility = 0;
            } else {
                visibility = 8;
                int i = flowCounter + 103;
                flowCounterNext = i % 128;
            }
            this.scrollView.setVisibility(visibility);
            int i = flowCounterNext + 45;
            flowCounter = i % 128;
            // With no container only the scroll view is changed.
            if (this.containerLayout == null) {
                return;
            }
            if (i % 2 == 0) {
                int i2 = flowCounter + 33;
                flowCounterNext = i2 % 128;
            }
        } else {
            if (this.containerLayout == null) {
                return;
            }
            int i = flowCounter + 33;
            flowCounterNext = i % 128;
        }
        int visibility;
        if (z) {
            int i = flowCounterNext + 31;
            flowCounter = i % 128;
            visibility = 8;
        } else {
            visibility = 0;
        }
        this.containerLayout.setVisibility(visibility);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home (up) button acts like back, but the item still goes to super, whose result is
        // returned.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        try {
            return super.onOptionsItemSelected(menuItem);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public String getTitleText() {
        return DataViewHelper.getTitleText(this);
    }

    @Override
    public int getTitleResId() {
        try {
            return DataViewHelper.getTitleRes(this);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onFragmentDetached(Fragment fragment) {
        // Detached fragments are reported through DataFragmentActionHelper rather than
        // DataViewHelper.
        DataFragmentActionHelper.notifyFragment(this, fragment);
    }

    @Override
    public void setViewAttribute(View view, int i, int i2) {
        DataViewHelper.setTextResource(this, view, i, i2);
    }

    @Override
    public void setViewText(View view, int i, String str) {
        DataViewHelper.setTextString(this, view, i, str);
    }

    @Override
    public void setLoading(boolean z) {
        DataViewHelper.setProgressVisible(this, z);
    }

    @Override
    public View findView(View view, int i) {
        try {
            // Used by initBinding to find the frame and scroll views under rootView.
            return ViewHandlerKt.findView(this, view, i);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public LoadingDialog createLoadingDialog(boolean z) {
        return DataViewHelper.createLoadingDialog(this, z);
    }

    @Override
    public Type getArgumentType(int i) {
        try {
            // The index i is passed unchanged to DataViewHelper.getTypeArgument.
            return DataViewHelper.getTypeArgument(this, i);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onDataReceived(Object obj) {
        try {
            // Received data is handed to DataViewHelper.onResult with this activity.
            DataViewHelper.onResult(this, obj);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public boolean shouldShowSecondaryTitle() {
        return DataViewHelper.shouldShowTitle(this);
    }

    @Override
    public DataActivity getDataActivity() {
        try {
            return DataViewHelper.getActivity(this);
        } catch (Exception e) {
            throw e;
        }
    }
}
