package com.jaldavik.virginusagemeter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimUtilsTest {

    @Test
    public void aFlipTurnsTheCardToItsNextFace() {
        ViewFlipper card = new ViewFlipper(RuntimeEnvironment.getApplication());
        card.addView(new View(card.getContext()));
        card.addView(new View(card.getContext()));
        AnimUtils.flip(card, AnimUtils.RotateDirection.R_TO_L, 400);
        assertEquals(1, card.getDisplayedChild());
        assertTrue(card.getInAnimation() instanceof FlipAnimationKotlin);
        assertEquals(200, card.getInAnimation().getStartOffset());
    }
}
