/*
 * Adapts a ValueAnimator update callback to one fixed view. On every animation frame it passes the
 * captured view and the animator to AnimUtils.applyAnimationUpdate. The constructor is private, so
 * instances come only from the static factory.
 */
package com.jaldavik.virginusagemeter.util;

import android.animation.ValueAnimator;
import android.view.View;

final class AnimUtils$$Lambda$1 implements ValueAnimator.AnimatorUpdateListener {
    private final View arg$1;

    private AnimUtils$$Lambda$1(View view) {
        this.arg$1 = view;
    }

    public static ValueAnimator.AnimatorUpdateListener lambdaFactory$(View view) {
        return new AnimUtils$$Lambda$1(view);
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        AnimUtils.applyAnimationUpdate(this.arg$1, valueAnimator);
    }
}
