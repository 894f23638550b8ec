package com.jaldavik.virginusagemeter.datagifting;

import static org.junit.Assert.assertFalse;

import android.text.Editable;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The giftee form stops in onViewCreated at ChooseGifteeFragment.java:229 (the number formatter's
 * country), before its number check is attached; a ten-digit number then stops at :318 (the mobile
 * prefix). The check's length rule runs before that.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseGifteeFragmentTest {

    private boolean isMobileNumber(String number) {
        return ReflectionHelpers.callInstanceMethod(new ChooseGifteeFragment(), "isMobileNumber",
                ClassParameter.from(Editable.class, new SpannableStringBuilder(number)));
    }

    @Test
    public void aNumberOfTheWrongLengthIsRefused() {
        assertFalse(isMobileNumber(""));
        assertFalse(isMobileNumber("0412 345 67"));
        assertFalse(isMobileNumber("0412 345 6789"));
    }
}
