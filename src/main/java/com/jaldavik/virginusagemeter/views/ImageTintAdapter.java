/*
 * Data-binding adapter for the imgTint attribute. Below API 23 it recolours the ImageView's
 * current drawable with the given colour.
 */
package com.jaldavik.virginusagemeter.views;

import android.databinding.BindingAdapter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.widget.ImageView;

public class ImageTintAdapter {

    @BindingAdapter("imgTint")
    public static void setImageTint(ImageView view, @ColorInt int tintColor) {
        // The color filter is only applied below API 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        Drawable drawable = view.getDrawable();
        // SRC_IN keeps the drawable's alpha and replaces its colours with tintColor, so the shape
        // stays and only the colour changes.
        drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        view.setImageDrawable(drawable);
    }
}
