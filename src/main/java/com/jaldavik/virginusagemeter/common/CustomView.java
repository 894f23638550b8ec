/*
 * Gives view classes child lookup, inflation, font styling and text or image setting through
 * default methods that each forward this to a static helper in CustomViewUtils. The helpers cast
 * this to View, and inflateChildView to ViewGroup, so an implementer must be a View subclass or
 * those calls throw ClassCastException.
 */
package com.jaldavik.virginusagemeter.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("NewApi")
public interface CustomView {
    default Context getViewContext() {
        return CustomViewUtils.getViewContext(this);
    }

    default TypedArray obtainStyledAttributes(AttributeSet set, @AttrRes int i, @StyleableRes int[] iArr) {
        return CustomViewUtils.obtainStyledAttributes(this, set, i, iArr);
    }

    default <T extends View> T findChildView(@IdRes int i) {
        // Unchecked cast: a child of another type fails at the caller's assignment, not here.
        return (T) CustomViewUtils.findViewById(this, i);
    }

    default View getView() {
        return CustomViewUtils.asView(this);
    }

    default void applyStyle(@IdRes int i, @StyleRes int i2) {
        CustomViewUtils.applyFont(this, i, i2);
    }

    default View inflateChildView(@LayoutRes int layout) {
        return CustomViewUtils.inflateLayout(this, layout);
    }

    default void setTextForId(@IdRes int id, CharSequence text) {
        // Empty or null text hides the child; other text is parsed as HTML.
        CustomViewUtils.setHtmlText(this, id, text);
    }

    default void setImageForId(@IdRes int id, Drawable drawable) {
        // A null drawable hides the image view instead of clearing it.
        CustomViewUtils.setImageDrawable(this, id, drawable);
    }
}
