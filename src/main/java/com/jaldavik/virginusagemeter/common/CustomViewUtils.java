/*
 * Static helpers behind CustomView's default methods, each working on the implementer cast to
 * View. Child lookups return null when no view has the id, and the setters then do nothing. Text
 * and images hide their view when given empty or null input, and applyStyleAttributes reads
 * per-view style ids from a TypedArray and passes each to applyFont, which takes the style's text
 * appearance and fontPath font.
 */
package com.jaldavik.virginusagemeter.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

@SuppressLint("NewApi")
public class CustomViewUtils {
    // Branch counters; their values never change what the class does.
    private static int flowCounter = 0;
    private static int flowCounterNext = 1;

    public static View inflateLayout(@LayoutRes CustomView customView, int i) {
        try {
            try {
                // With attachToRoot true, LayoutInflater returns the root, here the custom view
                // itself, not the inflated child.
                return LayoutInflater.from(((ViewGroup) customView).getContext()).inflate(i, (ViewGroup) customView, true);
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e2) {
            throw e2;
        }
    }

    public static View asView(CustomView customView) {
        return (View) customView;
    }

    public static Context getViewContext(CustomView customView) {
        try {
            return customView.getView().getContext();
        } catch (Exception e) {
            throw e;
        }
    }

    public static View findViewById(@IdRes CustomView customView, int i) {
        try {
            return customView.getView().findViewById(i);
        } catch (Exception e) {
            throw e;
        }
    }

    public static TypedArray obtainStyledAttributes(CustomView customView, @AttrRes AttributeSet attributeSet, int i, @StyleableRes int[] iArr) {
        try {
            // The default style resource is 0, so only the attribute set, the theme attribute i
            // and the theme supply values.
            return customView.getView().getContext().obtainStyledAttributes(attributeSet, iArr, i, 0);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Applies to each view id in {@code iArr} the style found at the matching index of {@code iArr2}
     * in the text appearance attributes.
     */
    public static CustomView applyStyleAttributes(CustomView customView, @AttrRes AttributeSet attributeSet, @IdRes int i, @StyleableRes int[] iArr, int[] iArr2) {
        // Goes through the view's default method, which comes back to obtainStyledAttributes here.
        TypedArray typedArray = customView.obtainStyledAttributes(attributeSet, i, R.styleable.TextAppearanceAttributes);
        int i7 = flowCounter + 93;
        flowCounterNext = i7 % 128;
        // iArr and iArr2 are parallel; iArr2 shorter than iArr throws
        // ArrayIndexOutOfBoundsException. A missing style yields 0, which applyFont ignores.
        for (int i6 = 0; i6 < iArr.length; i6++) {
            customView.applyStyle(iArr[i6], typedArray.getResourceId(iArr2[i6], 0));
            int i8 = flowCounterNext + 93;
            flowCounter = i8 % 128;
        }
        try {
            // Recycled only after the loop; the array must not be read afterwards.
            typedArray.recycle();
            return customView;
        } catch (Exception e) {
            throw e;
        }
    }

    public static void setImageDrawable(@IdRes CustomView customView, int i, Drawable drawable) {
        ImageView imageView = (ImageView) customView.findChildView(i);
        if (imageView != null) {
            if (drawable == null) {
                imageView.setVisibility(8);
                return;
            }
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(0);
        }
    }

    public static void setHtmlText(@IdRes CustomView customView, int i, CharSequence charSequence) {
        TextView textView = (TextView) customView.findChildView(i);
        if (textView != null) {
            int i4 = flowCounterNext + 35;
            flowCounter = i4 % 128;
            // TextUtils.isEmpty is true for null and for length 0, so both hide the view.
            if (!TextUtils.isEmpty(charSequence)) {
                textView.setText(Html.fromHtml(charSequence.toString()));
                textView.setVisibility(0);
                return;
            }
            int i5 = flowCounter + 59;
            flowCounterNext = i5 % 128;
            textView.setVisibility(8);
        }
    }

    public static void applyFont(@IdRes CustomView customView, @StyleRes int i, int i2) {
        // A child that is not an AppCompatTextView throws ClassCastException.
        AppCompatTextView appCompatTextView = (AppCompatTextView) customView.findChildView(i);
        if (appCompatTextView != null) {
            int i4 = flowCounter + 45;
            flowCounterNext = i4 % 128;
            if (i2 != 0) {
                // Only fontPath is read from style i2, hence index 0.
                TypedArray typedArray = customView.getViewContext().obtainStyledAttributes(i2, new int[]{R.attr.fontPath});
                String fontPath = typedArray.getString(0);
                typedArray.recycle();
                // Keep the current typeface unless the style names a font asset.
                Typeface typeface;
                if (fontPath == null) {
                    typeface = appCompatTextView.getTypeface();
                } else {
                    typeface = Typeface.createFromAsset(customView.getView().getResources().getAssets(), fontPath);
                }
                // The typeface was captured before setTextAppearance and reapplied after it, so
                // the appearance cannot replace the chosen font.
                appCompatTextView.setTextAppearance(customView.getViewContext(), i2);
                appCompatTextView.setTypeface(typeface);
            }
        }
    }
}
