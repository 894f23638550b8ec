/*
 * Tests that tapping a HomeCard reports its action text to the listener. A card built with
 * homeCardHideImage set to true reports "Pay bill" instead of its configured action.
 */
package com.jaldavik.virginusagemeter.views.layouts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCardTest {

    /**
     * The last text passed to an action listener; both cards in the test write to it.
     */
    private String action;

    private HomeCard card(boolean payment) {
        // The boolean flag goes into the attribute set as the string "true" or "false".
        HomeCard card = new HomeCard(Robolectric.setupActivity(Activity.class), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.homeCardLabel, "Your bill")
                .addAttribute(R.attr.homeCardActionText, "View usage")
                .addAttribute(R.attr.homeCardHideImage, String.valueOf(payment))
                .build());
        card.setHomeCardActionListener(text -> action = text);
        return card;
    }

    @Test
    public void aCardTapReportsItsActionAndAPaymentCardTheBillAction() {
        HomeCard card = card(false);
        assertEquals("Your bill", ((TextView) card.findViewById(R.id.home_card_label)).getText().toString());
        card.performClick();
        assertEquals("View usage", action);

        card(true).performClick();
        // This card's configured "View usage" is replaced by "Pay bill".
        assertEquals("Pay bill", action);
    }
}
