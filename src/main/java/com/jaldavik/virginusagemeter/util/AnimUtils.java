/*
 * Flips a ViewFlipper card to its next child as a two-half turn about the card's centre.
 * FlipAnimationKotlin drives each half.
 */
package com.jaldavik.virginusagemeter.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

/**
 * Card animations.
 */
public final class AnimUtils {

    public enum RotateDirection {
        L_TO_R, R_TO_L
    }

    private AnimUtils() {
    }

    /**
     * Turns the card to its next face: the shown face rotates edge-on, then the next one rotates in.
     */
    public static void flip(ViewFlipper flipper, RotateDirection direction, int durationMs) {
        // The sign picks the turn direction: R_TO_L mirrors every angle.
        float sign = direction == RotateDirection.L_TO_R ? 1f : -1f;
        // The pivot is read now, so a flipper that has not been laid out yet, with width 0, turns
        // about its edge.
        float centerX = flipper.getWidth() / 2f;
        float centerY = flipper.getHeight() / 2f;
        // Example with 600 ms and L_TO_R: the shown face turns from 0 to 90 degrees over 300 ms.
        // The next face then turns from -90 to 0, starting at 300 ms. An odd duration loses 1 ms
        // to integer division.
        Animation out = new FlipAnimationKotlin(0f, 90f * sign, centerX, centerY);
        out.setDuration(durationMs / 2);
        Animation in = new FlipAnimationKotlin(-90f * sign, 0f, centerX, centerY);
        in.setDuration(durationMs / 2);
        in.setStartOffset(durationMs / 2);
        flipper.setOutAnimation(out);
        flipper.setInAnimation(in);
        flipper.showNext();
    }

    /**
     * The animator's value must be a Float, or the cast throws.
     */
    static void applyAnimationUpdate(View view, ValueAnimator animator) {
        view.setRotationY((Float) animator.getAnimatedValue());
    }
}
