/*
 * An abstract BaseActivity that binds no view model of its own: getViewModelClass names
 * VoidViewModel and getLayoutRes returns 0. Each view callback, from titles and text setting to
 * loading, argument types and results, is forwarded to DataViewHelper, DataFragmentActionHelper or
 * ViewHandlerKt, with this activity as the first argument.
 */
package com.jaldavik.virginusagemeter.common;

import android.support.v4.app.Fragment;
import android.view.View;

import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.lang.reflect.Type;

public abstract class ViewActivity extends BaseActivity {
    /**
     * Names no type arguments: its pages are fragments with their own view models.
     */
    @Override
    public Class getViewModelClass() {
        return VoidViewModel.class;
    }

    @Override
    protected int getLayoutRes() {
        return 0;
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
        // The lookup goes through ViewHandlerKt, which searches only the subtree under parent.
        return ViewHandlerKt.findView(this, parent, id);
    }

    @Override
    public LoadingDialog createLoadingDialog(boolean witCircularIndicator) {
        return DataViewHelper.createLoadingDialog(this, witCircularIndicator);
    }

    @Override
    public Type getArgumentType(int index) {
        return DataViewHelper.getTypeArgument(this, index);
    }

    @Override
    public void onDataReceived(Object result) {
        // The result is a raw Object, so a value of any type is passed to DataViewHelper.onResult
        // unchanged.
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
