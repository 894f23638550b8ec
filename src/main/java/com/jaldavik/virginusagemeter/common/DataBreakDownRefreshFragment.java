/*
 * Adds pull-to-refresh to a data-bound fragment: once the view exists it looks up a
 * SwipeRefreshLayout, and a swipe logs an analytics event and asks the view model for a fresh
 * call. The spinner is stopped through stopRefreshing, which the result path (onDataReceived), the
 * error path (showError) and onDestroyView all call. The remaining overrides forward title,
 * loading, dialog and type-argument work to DataViewHelper and ViewHandlerKt, passing this
 * fragment in.
 */
package com.jaldavik.virginusagemeter.common;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.lang.reflect.Type;

public abstract class DataBreakDownRefreshFragment<Data, ViewModel extends DataViewModel<Data>, Binding extends ViewDataBinding>
        extends DataFragment<Data, ViewModel, Binding> {

    private static int cursor = 0;

    private static int counter = 1;

    private SwipeRefreshLayout swipeRefreshLayout;

    private boolean dataLoaded = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after super.onViewCreated has returned, and looks the refresh layout up from
        // the binding's root view.
        setupSwipeRefresh();
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout = (SwipeRefreshLayout) findView(binding.getRoot(), R.id.swipe_refresh_layout);
        // Layouts without R.id.swipe_refresh_layout leave the field null, and stopRefreshing
        // checks for null, so such screens simply get no refresh gesture.
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setOnRefreshListener(() -> {
            Analytics.trackEventWithTitle(getScreenNameRes(), R.string.ea_common_manual_refresh);
            // Passes true so that a manual refresh asks the view model's call to show a progress
            // indicator.
            loadData(true);
        });
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setEnabled(true);
    }

    /**
     * Varargs lets callers leave the flag out; the array goes unchanged to createCall.
     */
    protected void loadData(boolean... showProgressIndicator) {
        getDataViewModel().createCall(showProgressIndicator);
    }

    protected void stopRefreshing() {
        if (!(swipeRefreshLayout == null)) {
            // Static counters are advanced on each pass; their values are not otherwise used here.
            int step = counter + 85;
            cursor = (step) % 128;
            if (swipeRefreshLayout.isRefreshing()) {
                step = cursor + 59;
                counter = (step) % 128;
                // The spinner is hidden, and its drawing cache and animation cleared, only while
                // dataLoaded is set; otherwise it keeps spinning.
                if (dataLoaded) {
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.destroyDrawingCache();
                    swipeRefreshLayout.clearAnimation();
                }
            }
        }
    }

    @Override
    public void showError(Throwable t) {
        super.showError(t);

        stopRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();

        dataLoaded = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Sets dataLoaded before stopRefreshing so that a spinner still running is stopped, then
        // clears the view model's data.
        dataLoaded = true;
        stopRefreshing();
        getDataViewModel().clearData();
    }

    @Override
    public View findView(View root, int id) {
        return ViewHandlerKt.findView(this, root, id);
    }

    @Override
    public Type getArgumentType(int index) {
        return DataViewHelper.getTypeArgument(this, index);
    }

    @Override
    public String getTitleText() {
        return DataViewHelper.getTitleText(this);
    }

    @Override
    public DataActivity getDataActivity() {
        return DataViewHelper.getActivity(this);
    }

    @Override
    public int getTitleResId() {
        return DataViewHelper.getTitleRes(this);
    }

    @Override
    public void setLoading(boolean loading) {
        DataViewHelper.setProgressVisible(this, loading);
    }

    @Override
    public void clearLoadingState() {
        DataViewHelper.showTitle(this);
    }

    @Override
    public LoadingDialog createLoadingDialog(boolean showError) {
        return DataViewHelper.createLoadingDialog(this, showError);
    }

    @Override
    public void onDataReceived(Data data) {
        DataViewHelper.onResult(this, data);
        // Hands the result to DataViewHelper first and then stops the spinner, the same order
        // showError uses.
        stopRefreshing();
    }

}
