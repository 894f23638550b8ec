/*
 * Lets data-binding layouts set android:layout_height from a float expression, then reapplies the
 * view's layout params so the new height takes effect.
 */
package com.jaldavik.virginusagemeter.util;

import android.databinding.BindingAdapter;
import android.view.View;
import android.view.ViewGroup;

public class BindingUtils {
    @BindingAdapter({"android:layout_height"})
    public static void setLayoutHeight(View view, float f) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The cast truncates toward zero, so 12.9 becomes 12 pixels.
        layoutParams.height = (int) f;
        view.setLayoutParams(layoutParams);
    }
}
