package com.jaldavik.virginusagemeter.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.IdRes;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("NewApi")
public interface CustomView {
    Context getViewContext();

    TypedArray obtainStyledAttributes(AttributeSet set, @AttrRes int i, @StyleableRes int[] iArr);

    <T extends View> T findChildView(@IdRes int i);

    View getView();

    void applyStyle(@IdRes int i, @StyleRes int i2);
}
