/*
 * A screen implementing this interface must supply only showLoadingDialog and hideLoadingDialog of
 * the methods declared here. Each other method has a default body that passes this screen to a
 * static DataViewHelper method, or to ViewHandlerKt for findView. An implementer can override any
 * default on its own.
 */
package com.jaldavik.virginusagemeter.common;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.jaldavik.virginusagemeter.views.LoadingDialog;

import eu.inloop.viewmodel.IView;

import java.lang.reflect.Type;

/**
 * A screen (activity or fragment) that a DataViewModel feeds. The default bodies are in
 * DataViewHelper.
 */
public interface DataView<Data> extends IView, ViewHandler {

    /**
     * Keys of the arguments a screen is started with, in the order they are passed.
     */
    enum Arg {
        /**
         * Callers use name() as the extra key, e.g. putExtra(Arg.FIRST.name(), ...), so renaming a
         * constant changes the key that both the sender and the receiving screen use.
         */
        FIRST, SECOND, THIRD, FOURTH
    }

    void showLoadingDialog(boolean cancelable);

    void hideLoadingDialog();

    default void onDataReceived(Data data) {
        DataViewHelper.onResult(this, data);
    }

    default void showError(Throwable error) {
        DataViewHelper.showError(this, error);
    }

    default void setLoading(boolean loading) {
        DataViewHelper.setProgressVisible(this, loading);
    }

    @StringRes
    default int getTitleResId() {
        return DataViewHelper.getTitleRes(this);
    }

    default String getTitleText() {
        return DataViewHelper.getTitleText(this);
    }

    default boolean shouldShowSecondaryTitle() {
        return DataViewHelper.shouldShowTitle(this);
    }

    /**
     * The analytics state name sent when the screen shows; 0 sends none.
     */
    @StringRes
    default int getScreenNameRes() {
        // The default of 0 means a screen sends no state name unless it overrides this method.
        return 0;
    }

    default DataActivity getDataActivity() {
        return DataViewHelper.getActivity(this);
    }

    @Override
    default <T extends View> T findView(View view, @IdRes int id) {
        // The unchecked cast returns whatever view type the call site expects, so a wrong T shows
        // up as a ClassCastException where the result is assigned.
        return (T) ViewHandlerKt.findView(this, view, id);
    }

    default void setViewAttribute(View view, @IdRes int id, @StringRes int textRes) {
        DataViewHelper.setTextResource(this, view, id, textRes);
    }

    default void setViewText(View view, @IdRes int id, String text) {
        DataViewHelper.setTextString(this, view, id, text);
    }

    default LoadingDialog createLoadingDialog(boolean cancelable) {
        return DataViewHelper.createLoadingDialog(this, cancelable);
    }

    /**
     * The default passes this screen and the index to DataViewHelper.getTypeArgument and returns
     * that method's result.
     */
    default Type getArgumentType(int index) {
        return DataViewHelper.getTypeArgument(this, index);
    }
}
