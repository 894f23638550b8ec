/*
 * Builds the gradient and a colour animator in the constructor. Attaching to a window starts the
 * animator and detaching cancels it. While it runs, each frame's listener replaces the gradient's
 * colours.
 */
package com.jaldavik.virginusagemeter.views;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.jaldavik.virginusagemeter.R;

/**
 * The login screen's background: a vertical gradient whose top colour slowly moves between the
 * brand colours while the view is attached.
 */
public class AnimatedGradientView extends View {

    private final GradientDrawable gradient;
    private final ValueAnimator animator;

    public AnimatedGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int red = ContextCompat.getColor(context, R.color.brand_red);
        final int dark = ContextCompat.getColor(context, R.color.brand_dark);
        gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{red, dark});
        setBackground(gradient);
        animator = ValueAnimator.ofObject(new ArgbEvaluator(), red, dark);
        animator.setDuration(4000);
        // With REVERSE and INFINITE, the top colour runs from red to dark over 4000 ms and back
        // again, without end.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Each frame sets a new two-colour array: the interpolated top colour over the fixed dark
        // bottom colour.
        animator.addUpdateListener(animation -> gradient.setColors(new int[]{(Integer) animation.getAnimatedValue(), dark}));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the endless animator, whose listener holds this view, from updating a
        // drawable that is no longer shown.
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
