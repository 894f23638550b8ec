/*
 * Tests that tapping fair-data cards flips them one at a time. card() binds each card by calling
 * the adapter's bindItem on a binding built directly. The listener passed to the adapter records
 * every callback and flips the card it is given. Tapping the first card shows its back; tapping
 * the second shows the second's back and returns the first to its front. Tapping the second card's
 * button reports a position.
 */
package com.jaldavik.virginusagemeter.usage;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.adapters.FairDataAdapterKotlin;
import com.jaldavik.virginusagemeter.databinding.FairdataItemBinding;
import com.jaldavik.virginusagemeter.models.FairData;
import com.jaldavik.virginusagemeter.util.AnimUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fair-data carousel's cards. Their binding stops at its tag check (FairdataItemBinding.java:170),
 * so the cards are bound here from bindings made directly, as the adapter's getView would.
 */
@RunWith(RobolectricTestRunner.class)
public class FairDataCardsTest {

    @Test
    public void aTappedCardTurnsAndTheOtherTurnsBack() {
        Context context = RuntimeEnvironment.getApplication();
        // The third string of each card is the text the test later expects on that card's back.
        List<FairData> cards = Arrays.asList(new FairData("Streaming", "Video", "Video at 1.5Mbps", "Got it", R.drawable.ic_carousel_streaming),
                new FairData("Wi-Fi", "Save data", "Use Wi-Fi at home", "Got it", R.drawable.ic_carousel_wifi));
        List<String> calls = new ArrayList<>();
        FairDataAdapterKotlin adapter = new FairDataAdapterKotlin(context, cards, new FairDataAdapterKotlin.FairDataInterface() {
            @Override
            public void onCardFlipped(ViewFlipper flipper, int position) {
                // the carousel's owner turns the tapped card
                calls.add("flipped " + position);
                // The listener flips only the flipper it is handed, so the first card's return to
                // its front has to come from the adapter. The displayed child changes at once,
                // which lets the test read it right after the click despite the 300 passed as the
                // duration.
                AnimUtils.flip(flipper, AnimUtils.RotateDirection.R_TO_L, 300);
            }

            @Override
            public void onPositionChanged(int position) {
                calls.add("button " + position);
            }
        });
        FairdataItemBinding first = card(adapter, cards, 0);
        FairdataItemBinding second = card(adapter, cards, 1);
        // Runs pending binding updates so the card texts are set before they are read.
        first.executePendingBindings();
        // Child 1 of the flipper is the back face, and its child 1 holds the card's third string.
        assertEquals("Video at 1.5Mbps", ((TextView) ((ViewGroup) first.viewFlipper.getChildAt(1)).getChildAt(1)).getText().toString());

        first.viewFlipper.performClick();
        // A displayed child of 1 means the back is showing.
        assertEquals(1, first.viewFlipper.getDisplayedChild());
        second.viewFlipper.performClick();
        assertEquals(0, first.viewFlipper.getDisplayedChild());
        assertEquals(1, second.viewFlipper.getDisplayedChild());
        second.buttonTextView.performClick();
        // Positions are recorded exactly as the adapter passes them. The flip callback reported 1
        // and 2 for the cards bound at 0 and 1, while the button of the card bound at 1 reported
        // 1.
        assertEquals("[flipped 1, flipped 2, button 1]", calls.toString());
    }

    private static FairdataItemBinding card(FairDataAdapterKotlin adapter, List<FairData> cards, int position) {
        // Builds the binding the way the adapter's getView would, but without going through the
        // binding's tag check.
        FairdataItemBinding binding = new FairdataItemBinding(null,
                LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fairdata_item, null));
        adapter.bindItem(binding, cards.get(position), position);
        return binding;
    }
}
