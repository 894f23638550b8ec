/*
 * Static helpers that carry out shared DataView behaviour: resolving a generic type argument of a
 * view class, choosing the page title, finding the DataActivity that hosts a view, setting text on
 * child TextViews, building loading dialogs and forwarding errors. Most of them reach the screen
 * through dataView.getDataActivity(), so the view must be attached to a DataActivity when they are
 * called.
 */
package com.jaldavik.virginusagemeter.common;

import android.annotation.SuppressLint;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressLint("NewApi")
public class DataViewHelper<Data> {


    private static int switchState = 0;
    private static int switchIndex = 1;


    /**
     * Walks up from the runtime class until it finds a class whose direct superclass is
     * parameterized, then returns that superclass's type argument at position. For example, for
     * class Foo extends Base<User>, position 0 gives User. Some class in the chain must have such
     * a superclass, and position must be below its number of type arguments.
     */
    @SuppressWarnings("unchecked")
    public static Type getTypeArgument(DataView dataView, int position) {
        Class<?> looping = dataView.getClass();
        while (!(looping.getGenericSuperclass() instanceof ParameterizedType)) {
            looping = looping.getSuperclass();
        }
        ParameterizedType clazz = (ParameterizedType) looping.getGenericSuperclass();
        return clazz.getActualTypeArguments()[position];
    }

    public static void onResult(DataView dataView, Object result) {
    }

    @Deprecated
    public static void setProgressVisible(DataView dataView, boolean loading) {
    }

    @StringRes
    public static int getTitleRes(DataView dataView) {
        return R.string.page_title_inline;
    }

    public static String getTitleText(DataView dataView) {
        return null;
    }

    public static boolean shouldShowTitle(DataView dataView) {
        return true;
    }

    /**
     * A non-empty title text wins. Null or "" falls back to the title resource id.
     */
    public static void showTitle(DataView dataView) {
        if (!TextUtils.isEmpty(dataView.getTitleText())) {
            dataView.getDataActivity().showTitle(dataView.getTitleText());
        } else {
            dataView.getDataActivity().applyTitleRes(dataView.getTitleResId());
        }
    }

    /**
     * A DataFragment resolves to its host activity. Any other view must itself be a DataActivity,
     * otherwise the cast throws ClassCastException.
     */
    public static DataActivity getActivity(DataView dataView) {
        if (dataView instanceof DataFragment) {
            FragmentActivity activity = ((DataFragment) dataView).getHostActivity();
            return (DataActivity) activity;
        }
        return (DataActivity) dataView;
    }

    public static void setTextResource(DataView dataView, @IdRes View container, @StringRes int viewId, int textRes) {
        // The found view must be a TextView, otherwise the cast throws ClassCastException.
        TextView view = (TextView) dataView.findView(container, viewId);
        view.setText(textRes);
    }

    public static void setTextString(DataView dataView, @IdRes View container, @StringRes int viewId, String text) {
        TextView view = (TextView) dataView.findView(container, viewId);
        view.setText(text);
    }

    public static LoadingDialog createLoadingDialog(DataView dataView, boolean isCancelable) {
        LoadingDialog dialog = new LoadingDialog(dataView.getDataActivity());
        dialog.setCancelable(isCancelable);
        return dialog;
    }

    public static void showError(DataView dataView, Throwable error) {
        dataView.getDataActivity().showError(error);
    }

}
